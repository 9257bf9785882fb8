// Stand-in for the EGL compiler's bound parts: a console form.
package com.ibm.etools.egl.internal.compiler.parts;

public class ConsoleForm extends FlexibleRecord {
	public ConsoleForm(String name, Data... data) {
		super(name, data);
	}

	public boolean isConsoleForm() {
		return true;
	}
}
