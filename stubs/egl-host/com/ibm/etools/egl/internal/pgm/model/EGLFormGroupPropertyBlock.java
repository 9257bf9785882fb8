// Stand-in for the EGL development environment's syntax tree class EGLFormGroupPropertyBlock: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLFormGroupPropertyBlock extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLFormGroupPropertyBlock(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
