// Stand-in for the EGL development environment's syntax tree class EGLFormGroup: contents: name, content, access modifier.
package com.ibm.etools.egl.internal.pgm.model;

import com.ibm.etools.egl.internal.pgm.Node;
import com.ibm.etools.egl.internal.pgm.ast.EGLAbstractNameNode;

public class EGLFormGroup extends com.ibm.etools.egl.internal.pgm.ast.EGLFormGroupNode {
	public EGLFormGroup(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public EGLAbstractNameNode getName() {
		return (EGLAbstractNameNode) contents[0];
	}

	public Node getPrivateAccessModifierOptNode() {
		return (Node) contents[2];
	}
}
