// Stand-in for the EGL compiler's bound parts: a field of a console form.
package com.ibm.etools.egl.internal.compiler.parts;

public class ConsoleField extends FlexibleRecord {
	public ConsoleField(String name, Data... data) {
		super(name, data);
	}

	public boolean isConsoleField() {
		return true;
	}
}
