// Stand-in for the EGL compiler's bound syntax tree: an arithmetic expression of two operands and an operator (+, -, *, /).
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class BinaryExpression extends AssignmentSource {
	private final AssignmentSource left, right;
	private final String operator;

	public BinaryExpression(AssignmentSource left, String operator, AssignmentSource right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public AssignmentSource getLeft() {
		return left;
	}

	public String getOperator() {
		return operator;
	}

	public AssignmentSource getRight() {
		return right;
	}
}
