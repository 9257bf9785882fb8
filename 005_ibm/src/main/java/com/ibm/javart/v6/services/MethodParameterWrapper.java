package com.ibm.javart.v6.services;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.Content;
import com.ibm.javart.v6.JavartException;

import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * A call of a service function as it arrives: the service, the function, the number of arguments
 * the caller sent and, in the invocation stream, their values. Each IN and INOUT value is read
 * in parameter order: int, long, short, boolean, float and double in DataInput form, a String and
 * a BigDecimal as modified UTF-8 text.
 */
public class MethodParameterWrapper {

    private final ServiceApp serviceApp;

    private final String serviceAppName;

    private final String methodName;

    private final int argumentCount;

    private final CallOptions callOptions;

    private MethodParameter[] methodParameters;

    public MethodParameterWrapper(ServiceApp serviceApp, String serviceAppName, String methodName,
        int argumentCount, CallOptions callOptions)
    {
        this.serviceApp = serviceApp;
        this.serviceAppName = serviceAppName;
        this.methodName = methodName;
        this.argumentCount = argumentCount;
        this.callOptions = callOptions;
    }

    public App getServiceApp() {
        return serviceApp;
    }

    public String getServiceAppName() {
        return serviceAppName;
    }

    public String getMethodName() {
        return methodName;
    }

    public CallOptions getCallOptions() {
        return callOptions;
    }

    public MethodParameter[] getMethodParameters() {
        return methodParameters;
    }

    public void setMethodParameters(MethodParameter[] methodParameters) {
        this.methodParameters = methodParameters;
    }

    /**
     * The slot for the return value, or null for a function without one.
     */
    public Content getReturnContent() {
        for (int i = 0; methodParameters != null && i < methodParameters.length; i++)
            if (methodParameters[i].getKind() == MethodParameter.RETURN)
                return methodParameters[i];
        return null;
    }

    /**
     * @exception ServiceInvocationException the caller sent another number of arguments than
     *     the function has parameters
     */
    public void checkParameterLength() throws JavartException {
        int length = MethodParameter.getMethodParameterLength(methodParameters);
        if (length != argumentCount)
            throw argumentError(argumentCount + " arguments for " + length + " parameters", null);
    }

    public void readInvocationStreamParameters(DataInputStream invocationStream) throws JavartException {
        try {
            for (int i = 0; i < methodParameters.length; i++) {
                MethodParameter mp = methodParameters[i];
                if (mp.getKind() == MethodParameter.IN || mp.getKind() == MethodParameter.INOUT)
                    mp.setContent(read(invocationStream, mp.getType()));
            }
        } catch (IOException e) {
            throw argumentError(e.toString(), e);
        }
    }

    private static Object read(DataInputStream in, Class type) throws IOException {
        if (type == int.class || type == Integer.class)
            return in.readInt();
        if (type == long.class || type == Long.class)
            return in.readLong();
        if (type == short.class || type == Short.class)
            return in.readShort();
        if (type == boolean.class || type == Boolean.class)
            return in.readBoolean();
        if (type == float.class || type == Float.class)
            return in.readFloat();
        if (type == double.class || type == Double.class)
            return in.readDouble();
        if (type == BigDecimal.class)
            return new BigDecimal(in.readUTF());
        if (type == String.class)
            return in.readUTF();
        throw new IOException("no stream form for " + type.getName());
    }

    private ServiceInvocationException argumentError(String reason, Throwable cause) {
        return new ServiceInvocationException(serviceApp, "VGJ1545E", new String[] {
            MethodParameter.getParameterReturnTypeForError(methodParameters),
            ServiceInvoker.unMangleFunctionName(methodName),
            MethodParameter.getParameterTypesForError(methodParameters),
            serviceAppName,
            MethodParameter.getParameterForError(methodParameters),
            reason }, cause, callOptions);
    }
}
