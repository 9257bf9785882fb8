// Stand-in for the EGL compiler's bound syntax tree: a number literal.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class NumericLiteral extends DataRefOrLiteral {
	private final String value;

	public NumericLiteral(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
