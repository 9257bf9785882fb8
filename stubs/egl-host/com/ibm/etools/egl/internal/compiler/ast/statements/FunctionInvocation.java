// Stand-in for the EGL compiler's bound syntax tree: a call of a function with its arguments.
package com.ibm.etools.egl.internal.compiler.ast.statements;

import com.ibm.etools.egl.internal.compiler.parts.Function;

import java.util.List;

public class FunctionInvocation extends AssignmentSource {
	private final Function function;
	private final List argumentList;

	public FunctionInvocation(Function function, List argumentList) {
		this.function = function;
		this.argumentList = argumentList;
	}

	public Function getFunction() {
		return function;
	}

	public List getArgumentList() {
		return argumentList;
	}
}
