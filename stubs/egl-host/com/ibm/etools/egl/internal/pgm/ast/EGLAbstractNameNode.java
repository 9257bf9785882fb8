// Stand-in for the EGL development environment's syntax tree class EGLAbstractNameNode: a name; its text is the name.
package com.ibm.etools.egl.internal.pgm.ast;

public class EGLAbstractNameNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLAbstractNameNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public String getName() {
		return text;
	}

	public String getCanonicalName() {
		return text;
	}
}
