// Stand-in for the EGL compiler's bound parts: an item of a console menu.
package com.ibm.etools.egl.internal.compiler.parts;

public class MenuItem extends FlexibleRecord {
	public MenuItem(String name, Data... data) {
		super(name, data);
	}

	public boolean isMenuItem() {
		return true;
	}
}
