// Stand-in for the EGL compiler's bound parts: the UI record of a web transaction.
package com.ibm.etools.egl.internal.compiler.parts;

public class VGUIRecord extends Record {
	public VGUIRecord(String name, Data... items) {
		super(name, "basic", null, null, items);
	}
}
