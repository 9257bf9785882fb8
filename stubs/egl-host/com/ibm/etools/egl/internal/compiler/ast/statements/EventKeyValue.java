// Stand-in for the EGL compiler's bound syntax tree: an event key name used as a match value.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class EventKeyValue {
	private final String value;

	public EventKeyValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
