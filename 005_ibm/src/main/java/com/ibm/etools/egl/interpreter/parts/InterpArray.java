package com.ibm.etools.egl.interpreter.parts;

import com.ibm.javart.v6.cso.CSOParameter;

/**
 * An array part, passed to a called program as its runtime array.
 */
public abstract class InterpArray extends InterpPart {
	protected InterpArray(Object binding) {
		super(binding);
	}

	public boolean isArray() {
		return true;
	}

	public abstract CSOParameter getArray();
}
