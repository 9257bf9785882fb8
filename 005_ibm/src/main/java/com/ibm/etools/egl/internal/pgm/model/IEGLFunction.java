package com.ibm.etools.egl.internal.pgm.model;

import java.util.Map;

/**
 * A function of an EGL file: its name, and its parameters and local variables, each name with its type.
 */
public interface IEGLFunction {
	public String getName();

	public Map getDeclarations();
}
