package com.ibm.etools.egl.internal.pgm.model;

/**
 * A library part; a native library's functions are declared, not written in EGL.
 */
public interface IEGLLibrary extends IEGLPart {
	public boolean isNative();
}
