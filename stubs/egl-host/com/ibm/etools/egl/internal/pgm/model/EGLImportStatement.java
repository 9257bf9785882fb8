// Stand-in for the EGL development environment's syntax tree class EGLImportStatement: contents: the imported name.
package com.ibm.etools.egl.internal.pgm.model;

import com.ibm.etools.egl.internal.pgm.ast.EGLAbstractNameNode;

public class EGLImportStatement extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLImportStatement(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public EGLAbstractNameNode getImportName() {
		return (EGLAbstractNameNode) contents[0];
	}
}
