// Stand-in for the EGL compiler's bound parts: a field of a console form, or a screen array of
// rows fields.
package com.ibm.etools.egl.internal.compiler.parts;

public class ConsoleField extends FlexibleRecord {
	private final int rows;

	public ConsoleField(String name, Data... data) {
		this(name, 1, data);
	}

	public ConsoleField(String name, int rows, Data... data) {
		super(name, data);
		this.rows = rows;
	}

	public int getRows() {
		return rows;
	}

	public boolean isConsoleField() {
		return true;
	}
}
