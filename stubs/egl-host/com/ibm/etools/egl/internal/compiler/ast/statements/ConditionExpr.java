// Stand-in for the EGL compiler's bound syntax tree: a condition: a comparison (<, <=, ==, !=, >=, >) of two values, or && and || of two conditions.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class ConditionExpr {
	private final Object left, right;
	private final String operator;

	public ConditionExpr(Object left, String operator, Object right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Object getLeft() {
		return left;
	}

	public String getOperator() {
		return operator;
	}

	public Object getRight() {
		return right;
	}
}
