// Stand-in for the EGL compiler's bound parts: the presentation attributes of a console field.
package com.ibm.etools.egl.internal.compiler.parts;

public class PresentationAttributes extends FlexibleRecord {
	public PresentationAttributes(String name, Data... data) {
		super(name, data);
	}

	public boolean isPresentationAttributes() {
		return true;
	}
}
