// Stand-in for the EGL development environment's syntax tree class EGLFileNode: a file; contents: package declaration, imports, parts.
package com.ibm.etools.egl.internal.pgm.ast;

import java.util.Iterator;

public class EGLFileNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLFileNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public Iterator getPartIterator() {
		return iterator(2);
	}
}
