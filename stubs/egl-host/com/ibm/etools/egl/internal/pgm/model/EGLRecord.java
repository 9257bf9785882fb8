// Stand-in for the EGL development environment's syntax tree class EGLRecord: a node without sub-nodes.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLRecord extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLRecord(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
