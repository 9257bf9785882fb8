// Stand-in for the EGL development environment's syntax tree class EGLClassPropertyBlock: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLClassPropertyBlock extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLClassPropertyBlock(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
