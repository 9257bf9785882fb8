package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.parts.Data;

/**
 * A variable of type any, which takes the type of what is assigned to it.
 */
public class InterpAny extends InterpPart {
	public InterpAny(Data binding) {
		super(binding);
	}

	public String getName() {
		return ((Data) part).getName();
	}
}
