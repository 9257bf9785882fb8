// Stand-in for the EGL compiler's bound syntax tree: a text literal.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class StringLiteral extends DataRefOrLiteral {
	private final String value;

	public StringLiteral(String value) {
		this.value = value;
	}

	public int getType() {
		return 5;
	}

	public String getValue() {
		return value;
	}
}
