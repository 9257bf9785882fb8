// Stand-in for the EGL development environment's syntax tree class EGLFormDeclarationNode: contents: name, form content, form type, whether public.
package com.ibm.etools.egl.internal.pgm.ast;

public class EGLFormDeclarationNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLFormDeclarationNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public EGLFormContentIterator getFormContentIterator() {
		return new EGLFormContentIterator(iterator(1));
	}
}
