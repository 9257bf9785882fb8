package com.ibm.etools.egl.interpreter.parts;

import com.ibm.javart.v6.JavartDataItem;
import com.ibm.javart.v6.JavartException;

/**
 * A value that the interpreter computed or read: a number, a text or a date.
 */
public class InterpLiteral {
	private Object value;

	public InterpLiteral() {
	}

	public InterpLiteral(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	protected void assignToItem(JavartDataItem targetItem) throws JavartException {
		targetItem.assign(0, getValue());
	}

	public String toString() {
		return String.valueOf(getValue());
	}
}
