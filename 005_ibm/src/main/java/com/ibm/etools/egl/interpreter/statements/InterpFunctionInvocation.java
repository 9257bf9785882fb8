package com.ibm.etools.egl.interpreter.statements;

/**
 * A function call as a value source.
 */
public abstract class InterpFunctionInvocation {
}
