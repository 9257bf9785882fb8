// Stand-in for the EGL syntax tree's form types: a form type's name as the form's subtype gives it.
package com.ibm.etools.egl.internal.pgm.ast;

public class EGLFormType {
	public static final EGLFormType TEXT_FORM_INSTANCE = new EGLFormType("textForm");
	public static final EGLFormType PRINT_FORM_INSTANCE = new EGLFormType("printForm");

	private final String name;

	private EGLFormType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
