// Stand-in for the EGL development environment's syntax tree class EGLClassFieldDeclaration: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLClassFieldDeclaration extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLClassFieldDeclaration(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
