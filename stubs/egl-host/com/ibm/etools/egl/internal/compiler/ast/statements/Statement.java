// Stand-in for the EGL compiler's bound syntax tree: a statement and its source location.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public abstract class Statement {
	private Object location;

	/** 0 for an assignment. */
	public int getStatementType() {
		return -1;
	}

	public Object getLocation() {
		return location;
	}

	public void setLocation(Object location) {
		this.location = location;
	}
}
