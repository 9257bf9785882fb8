// Stand-in for the EGL development environment's syntax tree class EGLStructurePropertyBlock: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLStructurePropertyBlock extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLStructurePropertyBlock(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
