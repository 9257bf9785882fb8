// Stand-in for the EGL development environment's syntax tree class EGLHandlerNode: contents: name, class content, access modifier.
package com.ibm.etools.egl.internal.pgm.ast;

import java.util.Iterator;

public class EGLHandlerNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLHandlerNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public Iterator getClassContentIterator() {
		return iterator(1);
	}
}
