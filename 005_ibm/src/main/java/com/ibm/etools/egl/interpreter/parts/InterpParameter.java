package com.ibm.etools.egl.interpreter.parts;

/**
 * A part that a called program takes as a parameter, passed as bytes.
 */
public interface InterpParameter {
	boolean invalidOnCall();

	byte[] getBytes() throws Exception;

	void setFromBytes(byte[] bytes) throws Exception;
}
