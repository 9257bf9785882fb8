// Stand-in for the EGL compiler's bound syntax tree: when (match values) statements, inside its case statement.
package com.ibm.etools.egl.internal.compiler.ast.statements;

import java.util.List;

public class WhenClause {
	private final List matchExpressions;
	private final List statements;
	CaseStatement statement;

	public WhenClause(List matchExpressions, List statements) {
		this.matchExpressions = matchExpressions;
		this.statements = statements;
	}

	public List getMatchExpressions() {
		return matchExpressions;
	}

	public List getStatements() {
		return statements;
	}

	public Statement getStatement() {
		return statement;
	}
}
