// Stand-in for the EGL compiler's bound syntax tree: delete of a record: the record, the result set it was read from (null for none) and the statement's SQL text in tokens.
package com.ibm.etools.egl.internal.compiler.ast.statements;

import java.util.List;

public class DeleteStatement extends Statement {
	private final DataRef target;
	private final String resultSetIdentifier;
	private final List sqlTokens;

	public DeleteStatement(DataRef target, String resultSetIdentifier, List sqlTokens) {
		this.target = target;
		this.resultSetIdentifier = resultSetIdentifier;
		this.sqlTokens = sqlTokens;
	}

	public DataRef getTarget() {
		return target;
	}

	public String getResultSetIdentifer() {
		return resultSetIdentifier;
	}

	public List getSqlTokens() {
		return sqlTokens;
	}
}
