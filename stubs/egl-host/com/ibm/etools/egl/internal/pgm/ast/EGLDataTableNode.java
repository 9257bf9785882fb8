// Stand-in for the EGL development environment's syntax tree class EGLDataTableNode: contents: name, structure content, access modifier, table type.
package com.ibm.etools.egl.internal.pgm.ast;

import java.util.Iterator;

public class EGLDataTableNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLDataTableNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public Iterator getStructureContentIterator() {
		return iterator(1);
	}
}
