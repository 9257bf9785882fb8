// Stand-in for the EGL development environment's syntax tree class EGLDataTable: contents: name, structure content, access modifier, table type.
package com.ibm.etools.egl.internal.pgm.model;

import com.ibm.etools.egl.internal.pgm.Node;
import com.ibm.etools.egl.internal.pgm.ast.EGLAbstractNameNode;

public class EGLDataTable extends com.ibm.etools.egl.internal.pgm.ast.EGLDataTableNode {
	public EGLDataTable(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public EGLAbstractNameNode getName() {
		return (EGLAbstractNameNode) contents[0];
	}

	public Node getPrivateAccessModifierOptNode() {
		return (Node) contents[2];
	}

	public String getDataTableType() {
		return (String) contents[3];
	}
}
