// Stand-in for the EGL compiler's bound parts: a declared data part.
package com.ibm.etools.egl.internal.compiler.parts;

public abstract class Data {
	private final String name;
	private int specialFunctionType;

	protected Data(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The system variable a declaration stands for (833 the active form, 834 the active window); 0 for others. */
	public int getSpecialFunctionType() {
		return specialFunctionType;
	}

	public void setSpecialFunctionType(int specialFunctionType) {
		this.specialFunctionType = specialFunctionType;
	}

	/** The values set in the declaration; none here. */
	public com.ibm.etools.egl.internal.compiler.ast.statements.Block getVariableSetValueBlock() {
		return null;
	}

	public boolean isDataItem() {
		return false;
	}

	public boolean isForm() {
		return false;
	}
}
