// Stand-in for the EGL development environment's syntax tree class EGLFormGroupNode: contents: name, content, access modifier.
package com.ibm.etools.egl.internal.pgm.ast;

import java.util.Iterator;

public class EGLFormGroupNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLFormGroupNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public Iterator getFormGroupContentIterator() {
		return iterator(1);
	}
}
