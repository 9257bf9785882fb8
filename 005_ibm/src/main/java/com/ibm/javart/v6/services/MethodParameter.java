package com.ibm.javart.v6.services;

import com.ibm.javart.v6.Content;

import java.util.StringJoiner;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * One parameter of a service function, or its return value (kind RETURN), with its type and
 * value. The static methods work on the parameters of one function, RETURN left out unless named.
 */
public class MethodParameter implements Content {

    public static final int IN = 0;

    public static final int INOUT = 1;

    public static final int OUT = 2;

    public static final int RETURN = 3;

    private Object parameter;

    private final Class type;

    private final int kind;

    public MethodParameter(Object parameter, Class type, int kind) {
        this.parameter = parameter;
        this.type = type;
        this.kind = kind;
    }

    public Object getParameter() {
        return parameter;
    }

    public void setContent(Object value) {
        parameter = value;
    }

    public Class getType() {
        return type;
    }

    public int getKind() {
        return kind;
    }

    public static int getMethodParameterLength(MethodParameter[] mps) {
        int length = 0;
        for (int i = 0; mps != null && i < mps.length; i++)
            if (mps[i].kind != RETURN)
                length++;
        return length;
    }

    public static void getParametersAndTypes(MethodParameter[] mps, Object[] parmObjects, Class[] parmTypes) {
        int p = 0;
        for (int i = 0; mps != null && i < mps.length; i++) {
            if (mps[i].kind != RETURN) {
                parmObjects[p] = mps[i].parameter;
                parmTypes[p] = mps[i].type;
                p++;
            }
        }
    }

    public static String getParameterReturnTypeForError(MethodParameter[] mps) {
        for (int i = 0; mps != null && i < mps.length; i++)
            if (mps[i].kind == RETURN)
                return mps[i].type.getSimpleName();
        return "void";
    }

    public static String getParameterTypesForError(MethodParameter[] mps) {
        return join(mps, mp -> mp.kind != RETURN, mp -> mp.type.getSimpleName());
    }

    public static String getParameterForError(MethodParameter[] mps) {
        return join(mps, mp -> mp.kind != RETURN, mp -> mp.parameter);
    }

    /**
     * The types of the parameters that pass values back (INOUT and OUT).
     */
    public static String getRefTypeParameters(MethodParameter[] mps) {
        return join(mps, mp -> mp.kind == INOUT || mp.kind == OUT, mp -> mp.type.getSimpleName());
    }

    /**
     * @return what of each parameter the filter takes, separated by commas
     */
    private static String join(MethodParameter[] mps, Predicate<MethodParameter> which,
        Function<MethodParameter, Object> what)
    {
        StringJoiner s = new StringJoiner(", ");
        for (int i = 0; mps != null && i < mps.length; i++)
            if (which.test(mps[i]))
                s.add(String.valueOf(what.apply(mps[i])));
        return s.toString();
    }
}
