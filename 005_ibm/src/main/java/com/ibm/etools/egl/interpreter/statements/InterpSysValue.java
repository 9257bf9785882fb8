package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.interpreter.parts.InterpLiteral;

/**
 * A system value name as a match value.
 */
public class InterpSysValue extends InterpLiteral {
	public InterpSysValue(Object value) {
		super(value);
	}
}
