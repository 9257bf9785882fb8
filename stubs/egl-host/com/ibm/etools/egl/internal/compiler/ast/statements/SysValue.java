// Stand-in for the EGL compiler's bound syntax tree: a system value name used as a match value.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class SysValue {
	private final String value;

	public SysValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
