// Stand-in for the EGL compiler's bound parts: a function: its name, the file that holds it, its declarations and statements.
package com.ibm.etools.egl.internal.compiler.parts;

import com.ibm.etools.egl.internal.compiler.ast.statements.Statement;

import java.util.List;

public class Function extends Part {
	private final String name;
	private final List declarations;
	private final Statement[] statements;

	public Function(String name, List declarations, Statement... statements) {
		this.name = name;
		this.declarations = declarations;
		this.statements = statements;
	}

	public String getName() {
		return name;
	}

	public String getResourceName() {
		return name + ".egl";
	}

	public List getDeclarations() {
		return declarations;
	}

	public Statement[] getStatements() {
		return statements;
	}
}
