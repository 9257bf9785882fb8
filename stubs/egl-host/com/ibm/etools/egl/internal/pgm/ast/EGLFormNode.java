// Stand-in for the EGL development environment's syntax tree class EGLFormNode: contents: name, form content, form type, whether public.
package com.ibm.etools.egl.internal.pgm.ast;

public class EGLFormNode extends com.ibm.etools.egl.internal.pgm.Node {
	public EGLFormNode(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public EGLFormContentIterator getFormContentIterator() {
		return new EGLFormContentIterator(iterator(1));
	}
}
