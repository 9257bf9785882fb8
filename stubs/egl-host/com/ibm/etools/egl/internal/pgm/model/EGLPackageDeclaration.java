// Stand-in for the EGL development environment's syntax tree class EGLPackageDeclaration: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLPackageDeclaration extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLPackageDeclaration(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
