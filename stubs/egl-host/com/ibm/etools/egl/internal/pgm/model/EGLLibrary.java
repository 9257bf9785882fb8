// Stand-in for the EGL development environment's syntax tree class EGLLibrary: contents: name, class content, access modifier.
package com.ibm.etools.egl.internal.pgm.model;

import com.ibm.etools.egl.internal.pgm.Node;
import com.ibm.etools.egl.internal.pgm.ast.EGLAbstractNameNode;

public class EGLLibrary extends com.ibm.etools.egl.internal.pgm.ast.EGLLibraryNode {
	public EGLLibrary(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public EGLAbstractNameNode getName() {
		return (EGLAbstractNameNode) contents[0];
	}

	public Node getPrivateAccessModifierOptNode() {
		return (Node) contents[2];
	}
}
