package com.ibm.etools.egl.internal.pgm.model;

import java.util.Map;

/**
 * A function of an EGL file: its parameters and local variables, each name with its type.
 */
public interface IEGLFunction {
	public Map getDeclarations();
}
