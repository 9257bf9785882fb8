// Stand-in for the EGL development environment's syntax tree class EGLFormPropertyBlock: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLFormPropertyBlock extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLFormPropertyBlock(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
