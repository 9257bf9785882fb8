// Stand-in for the EGL development environment's syntax tree class EGLProgram: contents: name, class content.
package com.ibm.etools.egl.internal.pgm.model;

public class EGLProgram extends com.ibm.etools.egl.internal.pgm.ast.EGLProgramNode {
	public EGLProgram(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}
}
