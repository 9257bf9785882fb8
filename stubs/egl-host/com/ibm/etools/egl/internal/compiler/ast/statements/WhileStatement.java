// Stand-in for the EGL compiler's bound syntax tree: while (condition) body end.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class WhileStatement extends Statement {
	private final ConditionExpr condition;
	private final Statement body;

	public WhileStatement(ConditionExpr condition, Statement body) {
		this.condition = condition;
		this.body = body;
	}

	public ConditionExpr getConditionExpr() {
		return condition;
	}

	public Statement getBody() {
		return body;
	}
}
