package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.interpreter.parts.InterpLiteral;

/**
 * An event key name as a match value.
 */
public class InterpEventKeyValue extends InterpLiteral {
	public InterpEventKeyValue(Object value) {
		super(value);
	}
}
