// Stand-in for the EGL development environment's syntax tree class EGLNestedFunction: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLNestedFunction extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLNestedFunction(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
