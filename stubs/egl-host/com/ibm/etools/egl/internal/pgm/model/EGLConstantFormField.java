// Stand-in for the EGL development environment's syntax tree class EGLConstantFormField: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLConstantFormField extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLConstantFormField(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
