// Stand-in for the EGL development environment's syntax tree class EGLProgramNode: contents: name, class content, access modifier.
package com.ibm.etools.egl.internal.pgm.ast;

import java.util.Iterator;

public class EGLProgramNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLProgramNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public Iterator getClassContentIterator() {
		return iterator(1);
	}
}
