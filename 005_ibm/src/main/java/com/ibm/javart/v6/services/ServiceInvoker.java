package com.ibm.javart.v6.services;

import com.ibm.javart.v6.Content;
import com.ibm.javart.v6.DynamicAccessException;
import com.ibm.javart.v6.JavartException;
import com.ibm.javart.v6.server.ServerRunUnit;
import com.ibm.javart.v6.util.TraceFile;

import java.io.DataInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes EGL service methods by reflection.
 */
public class ServiceInvoker
{
	/**
	 * Set on each callMethod call, so concurrent calls on one instance would overwrite it.
	 */
	protected ServerRunUnit sru;
	boolean tracingOn;
	TraceFile trace;
	String idString;
	
	public ServiceInvoker(boolean _tracingOn, TraceFile _trace, String _idString)
	{
		tracingOn = _tracingOn;
		trace = _trace;
		idString = _idString;
	}
	
	/**
	 * Invokes the EGL Service Method based on the data in the MethodParameterWrapper
	 * and the InvocationStream. This method will:
	 * 
	 * 1. Get the service app.
	 * 2. Get the MethodParameters associated with the method.
	 * 3. Set the MethodParameters array in the MethodParameterWrapper.
	 * 4. Check the parameter length.
	 * 5. Populate the MethodParameter array with deserialized values.
	 * 6. Set the ServiceApp via AppPush.
	 * 7. Invoke the Service Method.
	 * 8. If there is a return value, set it in the returnContent. 
	 * 9. AppPop, which restores the EGL App.
	 * 
	 * @param methodParameterWrapper
	 * @param invocationStream
	 * @throws JavartException
	 */
	public void callMethod(
		MethodParameterWrapper methodParameterWrapper, 
		DataInputStream invocationStream)
			throws JavartException
	{
    	ServiceApp serviceApp = 
    		(ServiceApp) methodParameterWrapper.getServiceApp();
    	
    	sru = 
    		serviceApp.getServerRunUnit();
    	
    	Object returnValue = null;
    	MethodParameter[] mps = null;
  
    	// A failed lookup is reported as VGJ1542E with the unmangled method name, the app name and
    	// the cause's message.
    	try {
    		mps = serviceApp.getMethodParameters(methodParameterWrapper.getMethodName());
    	} catch (Exception e) {
            throw new ServiceInvocationException(serviceApp, "VGJ1542E", //$NON-NLS-1$
               	new String[] {
            		unMangleFunctionName(methodParameterWrapper.getMethodName()),
                	serviceApp.getName(),
                	e.getMessage() }, e, methodParameterWrapper.getCallOptions()); 
    	}
    	
       	if (tracingOn) {
       		trace.put(idString + "Service app:" + methodParameterWrapper.getServiceAppName() + //$NON-NLS-1$
       				" method siganture:'" + //$NON-NLS-1$
       				MethodParameter.getParameterReturnTypeForError(mps) + " " + //$NON-NLS-1$
       				unMangleFunctionName(methodParameterWrapper.getMethodName()) + "(" + //$NON-NLS-1$
       				MethodParameter.getParameterTypesForError(mps) + ")'"); //$NON-NLS-1$
       	}
    	
    	// The stream is read into the array set here, so setMethodParameters must come before
    	// readInvocationStreamParameters.
    	methodParameterWrapper.setMethodParameters(mps); 
    	methodParameterWrapper.checkParameterLength();
    	methodParameterWrapper.readInvocationStreamParameters(invocationStream);

    	// appPush makes serviceApp the current app for the call; JavartExceptions from the call
    	// pop it and are rethrown unchanged.
    	try {
    		sru.appPush(serviceApp);
    		returnValue = invokeRemoteMethod(serviceApp, methodParameterWrapper.getMethodName(), methodParameterWrapper.getMethodParameters());
    	} catch (JavartException jex) {
    		// The service app leaves the run unit's stack on failure too.
    		sru.appPop();
    		throw jex;
    	} 
       	if (tracingOn)
       		trace.put(idString + "returned from Service call."); //$NON-NLS-1$
       	
    	// The return value is stored only when the wrapper has return content. A
    	// DynamicAccessException while storing it becomes VGJ1540E. Any other JavartException,
    	// from storing or appPop, becomes VGJ1536E with the CTG location and port.
    	try {
    		Content c = 
    			methodParameterWrapper.getReturnContent();
    		if (c != null)
    			c.setContent(returnValue);
    		sru.appPop();
    	} catch (DynamicAccessException dax) {
    		throw new ServiceInvocationException(serviceApp, "VGJ1540E",  //$NON-NLS-1$
               	new String[] {
    			MethodParameter.getRefTypeParameters(methodParameterWrapper.getMethodParameters()),
                methodParameterWrapper.getServiceAppName(),
                MethodParameter.getParameterReturnTypeForError(methodParameterWrapper.getMethodParameters()),
                unMangleFunctionName(methodParameterWrapper.getMethodName()),
                MethodParameter.getParameterForError(methodParameterWrapper.getMethodParameters())});
    	} catch (JavartException jex) {
            throw new ServiceInvocationException(serviceApp, "VGJ1536E",  //$NON-NLS-1$
               	new String[] {
    			methodParameterWrapper.getCallOptions().getCtgLocation(), 
	    			methodParameterWrapper.getCallOptions().getCtgPort(),
	    			methodParameterWrapper.getServiceAppName(),
                MethodParameter.getParameterReturnTypeForError(mps),
                unMangleFunctionName(methodParameterWrapper.getMethodName()),
                MethodParameter.getParameterTypesForError(mps),
                jex.toString() }, jex, methodParameterWrapper.getCallOptions()); 
        }
	}
    
	/**
	 * Externally visible method to invoke a remote method.
	 * @param serviceApp
	 * @param methodName
	 * @param methodParameters
	 * @return
	 * @throws JavartException
	 * @throws ServiceInvocationException
	 */
    public static Object invokeRemoteMethod(ServiceApp serviceApp, String methodName, MethodParameter[] methodParameters) 
	    throws JavartException, ServiceInvocationException
    {
        Object returnValue = null;
        try {
            returnValue = invokeMethod("Remote", serviceApp, methodName, methodParameters);
        } catch (NoSuchMethodException nsmx) {
            throw new ServiceInvocationException(serviceApp, "VGJ1542E",  //$NON-NLS-1$
                	new String[] {
            			unMangleFunctionName(methodName),
                    	serviceApp.getName(),
                    	nsmx.getMessage() }, nsmx);
        } catch (InvocationTargetException itex) {
            // The service method's own exception is rethrown as is; the cast requires it to be a
            // JavartException.
            throw (JavartException)itex.getTargetException();
        } catch (IllegalAccessException iaex) {
            throw new ServiceInvocationException(serviceApp, "VGJ1544E", //$NON-NLS-1$
                	new String[] {
            			MethodParameter.getParameterReturnTypeForError(methodParameters),
            			unMangleFunctionName(methodName),
		    			MethodParameter.getParameterTypesForError(methodParameters),
		    			serviceApp.getName(),
		    			iaex.toString() }, iaex);
        } catch (IllegalArgumentException iargx) {
            throw new ServiceInvocationException(serviceApp, "VGJ1545E", //$NON-NLS-1$
                	new String[] {
            			MethodParameter.getParameterReturnTypeForError(methodParameters),
            			unMangleFunctionName(methodName),
		    			MethodParameter.getParameterTypesForError(methodParameters),
		    			serviceApp.getName(),
		    			MethodParameter.getParameterForError(methodParameters),
		    			iargx.toString() }, iargx);
           }
        
        return returnValue;
    }

    /**
     * Externally visible method to invoke a local method.
     * @param serviceApp
     * @param methodName
     * @param methodParameters
     * @return
     * @throws ServiceInvocationException
     */
    public static Object invokeLocalMethod(ServiceApp serviceApp, String methodName, MethodParameter[] methodParameters) 
       throws ServiceInvocationException
    {
        Object returnValue = null;
        try {
            returnValue = invokeMethod("Local", serviceApp, methodName, methodParameters);
        } catch (NoSuchMethodException nsmx) {
            throw new ServiceInvocationException(serviceApp, "VGJ1528E",  //$NON-NLS-1$
                	new String[] {
            			MethodParameter.getParameterReturnTypeForError(methodParameters),
                    	unMangleFunctionName(methodName),
                    	MethodParameter.getParameterTypesForError(methodParameters),
                    	serviceApp.getName()});
        } catch (InvocationTargetException itex) {
            // The service method's error keeps its message id and text, with target "LOCAL:" + app
            // name + "." + method name.
            JavartException jex = (JavartException)itex.getTargetException();
            String target = "LOCAL:" + serviceApp.getName() + "." + methodName;
            throw new ServiceInvocationException(jex.getMessageID(), jex.getMessage(), jex.getMessage(),
                        jex.getMessageID(), "EGL", target, jex.getMessage());
        } catch (IllegalAccessException iaex) {
            throw new ServiceInvocationException(serviceApp, "VGJ1530E", //$NON-NLS-1$
                	new String[] {
            			MethodParameter.getParameterReturnTypeForError(methodParameters),
            			unMangleFunctionName(methodName),
		    			MethodParameter.getParameterTypesForError(methodParameters),
		    			serviceApp.getName(),
		    			iaex.toString() }, iaex);
        } catch (IllegalArgumentException iargx) {
            throw new ServiceInvocationException(serviceApp, "VGJ1529E", //$NON-NLS-1$
                	new String[] {
            			MethodParameter.getParameterReturnTypeForError(methodParameters),
            			unMangleFunctionName(methodName),
		    			MethodParameter.getParameterTypesForError(methodParameters),
		    			serviceApp.getName(),
		    			MethodParameter.getParameterForError(methodParameters),
		    			iargx.toString() }, iargx);
        } catch (JavartException jex) {
            // Wrapped the same way as an error thrown by the service method itself.
            String target = "LOCAL:" + serviceApp.getName() + "." + methodName;
            throw new ServiceInvocationException(jex.getMessageID(), jex.getMessage(), jex.getMessage(),
                    jex.getMessageID(), "EGL", target, jex.getMessage());
         }
        
        return returnValue;
    }
    
    /**
     * Invoke a method via the java Method class using reflection.
     * @param invokeType
     * @param serviceApp
     * @param methodName
     * @param methodParameters
     * @return
     * @throws JavartException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
    public static Object invokeMethod(String invokeType, ServiceApp serviceApp, String methodName, MethodParameter[] methodParameters) 
        throws JavartException, NoSuchMethodException, InvocationTargetException, IllegalAccessException, IllegalArgumentException
    {
    	// Both arrays have one slot per parameter and are filled in parallel by
    	// getParametersAndTypes.
    	int parameterCount = MethodParameter.getMethodParameterLength(methodParameters);
        Object parmObjects[] = new Object[parameterCount];
        Class parmTypes[] = new Class[parameterCount];
        
        MethodParameter.getParametersAndTypes(methodParameters, parmObjects, parmTypes);
        
        Class serviceType = serviceApp.getClass();
        // getMethod finds only public methods whose parameter types equal parmTypes exactly; a
        // subtype does not match and gives NoSuchMethodException.
        Method serviceMethod = serviceType.getMethod(methodName, parmTypes);
        
        return serviceMethod.invoke(serviceApp, parmObjects);
    }
    
    /**
     * Unmangles a function name by removing everything up to and including "$func".
     * @param name
     * @return
     */
    public static String unMangleFunctionName(String name)
    {
      // Cuts at the first "$func": "abc$funcdoWork" gives "doWork". A name without it is returned
      // unchanged, and a null name throws NullPointerException.
      String fs = "$func";
      int index = name.indexOf(fs);
      if (index == -1)
         return name;
      else
         return name.substring(index + fs.length());
    }
}
