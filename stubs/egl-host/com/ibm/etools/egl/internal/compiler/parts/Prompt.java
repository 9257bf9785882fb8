// Stand-in for the EGL compiler's bound parts: a console prompt.
package com.ibm.etools.egl.internal.compiler.parts;

public class Prompt extends FlexibleRecord {
	public Prompt(String name, Data... data) {
		super(name, data);
	}

	public boolean isPrompt() {
		return true;
	}
}
