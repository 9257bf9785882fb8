// Stand-in for the EGL compiler's bound parts: a record of flexible structure; the is... methods tell the console kinds apart.
package com.ibm.etools.egl.internal.compiler.parts;

public class FlexibleRecord extends Data {
	private final Data[] data;

	public FlexibleRecord(String name, Data... data) {
		super(name);
		this.data = data;
	}

	public Data[] getData() {
		return data;
	}

	/** The function that declares the record; records built here are global, so there is none. */
	public Function getFunction() {
		return null;
	}

	public Object getLocation() {
		return null;
	}

	public boolean isWindow() {
		return false;
	}

	public boolean isConsoleForm() {
		return false;
	}

	public boolean isConsoleField() {
		return false;
	}

	public boolean isPrompt() {
		return false;
	}

	public boolean isMenu() {
		return false;
	}

	public boolean isMenuItem() {
		return false;
	}

	public boolean isPresentationAttributes() {
		return false;
	}
}
