// Stand-in for the EGL compiler's bound syntax tree: a function call made as a statement.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class FunctionStatement extends Statement {
	private final FunctionInvocation call;

	public FunctionStatement(FunctionInvocation call) {
		this.call = call;
	}

	public FunctionInvocation getCall() {
		return call;
	}
}
