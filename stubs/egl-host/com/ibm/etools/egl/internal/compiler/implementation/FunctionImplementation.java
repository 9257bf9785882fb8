// Stand-in for the EGL compiler's bound function with the references to special data (system
// variables) that its statements make.
package com.ibm.etools.egl.internal.compiler.implementation;

import com.ibm.etools.egl.internal.compiler.ast.statements.Statement;
import com.ibm.etools.egl.internal.compiler.parts.Function;

import java.util.List;

public class FunctionImplementation extends Function {
	private final List specialFunctionDataRefs;

	public FunctionImplementation(String name, List declarations, List specialFunctionDataRefs, Statement... statements) {
		super(name, declarations, statements);
		this.specialFunctionDataRefs = specialFunctionDataRefs;
	}

	public List getSpecialFunctionDataRefs() {
		return specialFunctionDataRefs;
	}
}
