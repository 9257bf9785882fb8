// Stand-in for the EGL compiler's bound syntax tree: try body onException handler end; the handler may be null.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class TryStatement extends Statement {
	private final Statement body;
	private final Statement onException;

	public TryStatement(Statement body, Statement onException) {
		this.body = body;
		this.onException = onException;
	}

	public Statement getBody() {
		return body;
	}

	public Statement getOnException() {
		return onException;
	}
}
