// Stand-in for the EGL development environment's syntax tree class EGLLibraryNode: contents: name, class content, access modifier.
package com.ibm.etools.egl.internal.pgm.ast;

import java.util.Iterator;

public class EGLLibraryNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLLibraryNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public Iterator getClassContentIterator() {
		return iterator(1);
	}
}
