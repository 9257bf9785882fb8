// Stand-in for the EGL compiler's bound parts: a console menu.
package com.ibm.etools.egl.internal.compiler.parts;

public class Menu extends FlexibleRecord {
	public Menu(String name, Data... data) {
		super(name, data);
	}

	public boolean isMenu() {
		return true;
	}
}
