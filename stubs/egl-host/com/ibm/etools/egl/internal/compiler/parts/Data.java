// Stand-in for the EGL compiler's bound parts: a declared data part.
package com.ibm.etools.egl.internal.compiler.parts;

public abstract class Data {
	private final String name;

	protected Data(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isDataItem() {
		return false;
	}

	public boolean isForm() {
		return false;
	}
}
