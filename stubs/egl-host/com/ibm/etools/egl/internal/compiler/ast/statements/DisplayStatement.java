// Stand-in for the EGL compiler's bound syntax tree: display of a form or a line.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class DisplayStatement extends Statement {
	private final DataRef dataRef;

	public DisplayStatement(DataRef dataRef) {
		this.dataRef = dataRef;
	}

	public DataRef getDataRef() {
		return dataRef;
	}
}
