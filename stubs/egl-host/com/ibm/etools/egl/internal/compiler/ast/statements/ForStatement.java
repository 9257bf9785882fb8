// Stand-in for the EGL compiler's bound syntax tree: a for loop as bound: the counter's start is an assignment before it, then the loop condition, the increment and the body.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class ForStatement extends Statement {
	private final ConditionExpr condition;
	private final AssignmentStatement increment;
	private final Statement body;

	public ForStatement(ConditionExpr condition, AssignmentStatement increment, Statement body) {
		this.condition = condition;
		this.increment = increment;
		this.body = body;
	}

	public ConditionExpr getLoopCondition() {
		return condition;
	}

	public AssignmentStatement getLoopIncrement() {
		return increment;
	}

	public Statement getBody() {
		return body;
	}
}
