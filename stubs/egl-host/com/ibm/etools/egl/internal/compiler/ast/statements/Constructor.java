// Stand-in for the EGL compiler's bound syntax tree: a new part made in an expression, named by its
// declaration.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class Constructor extends AssignmentSource {
	private final DataRef dataRef;

	public Constructor(DataRef dataRef) {
		this.dataRef = dataRef;
	}

	public int getType() {
		return 18;
	}

	public DataRef getDataRef() {
		return dataRef;
	}
}
