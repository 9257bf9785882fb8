// Stand-in for the EGL compiler's bound parts: a console window.
package com.ibm.etools.egl.internal.compiler.parts;

public class Window extends FlexibleRecord {
	public Window(String name, Data... data) {
		super(name, data);
	}

	public boolean isWindow() {
		return true;
	}
}
