// Stand-in for the EGL compiler's bound parts: a text form and its fields.
package com.ibm.etools.egl.internal.compiler.parts;

public class Form extends Data {
	private final Data[] fields;

	public Form(String name, Data... fields) {
		super(name);
		this.fields = fields;
	}

	public Data[] getFields() {
		return fields;
	}

	public boolean isForm() {
		return true;
	}
}
