// Stand-in for the EGL compiler's bound syntax tree: a value source; getType is 0 for a data reference.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public abstract class AssignmentSource {
	public int getType() {
		return 1;
	}
}
