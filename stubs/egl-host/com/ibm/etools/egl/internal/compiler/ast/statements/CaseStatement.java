// Stand-in for the EGL compiler's bound syntax tree: case (criterion) with its when clauses and the otherwise statement, which may be null.
package com.ibm.etools.egl.internal.compiler.ast.statements;

import java.util.List;

public class CaseStatement extends Statement {
	private final AssignmentSource criterion;
	private final List whenClauses;
	private final Statement otherwise;

	public CaseStatement(AssignmentSource criterion, List whenClauses, Statement otherwise) {
		this.criterion = criterion;
		this.whenClauses = whenClauses;
		this.otherwise = otherwise;
		for (Object clause : whenClauses)
			((WhenClause) clause).statement = this;
	}

	public AssignmentSource getCriterion() {
		return criterion;
	}

	public List getWhenClauses() {
		return whenClauses;
	}

	public Statement getOtherwise() {
		return otherwise;
	}
}
