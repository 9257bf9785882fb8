// Stand-in for the EGL compiler's bound syntax tree: a reference to a declared data part, bound to its declaration.
package com.ibm.etools.egl.internal.compiler.ast.statements;

import com.ibm.etools.egl.internal.compiler.parts.Data;

public class DataRef extends DataRefOrLiteral {
	private final Data binding;

	public DataRef(Data binding) {
		this.binding = binding;
	}

	public int getType() {
		return 0;
	}

	public String getName() {
		return binding.getName();
	}

	public Data getBinding() {
		return binding;
	}

	public Data getActualBinding() {
		return binding;
	}

	/** The values set in the reference's declaration; none here. */
	public Block getSetValueBlock() {
		return null;
	}

	/** The expression of a dynamic access; references built here are bound, so there is none. */
	public AssignmentSource getAccess() {
		return null;
	}

	public boolean isSystemTypeSpecialFunctionWord() {
		return false;
	}

	public boolean isEventKeySpecialFunctionWord() {
		return false;
	}
}
