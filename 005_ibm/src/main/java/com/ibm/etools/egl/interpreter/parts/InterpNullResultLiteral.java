package com.ibm.etools.egl.interpreter.parts;

/**
 * The null value, as a function of null arguments gives it.
 */
public class InterpNullResultLiteral extends InterpLiteral {
}
