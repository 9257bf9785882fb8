// Stand-in for the EGL development environment's iterator over a form's content.
package com.ibm.etools.egl.internal.pgm.ast;

import java.util.Iterator;

public class EGLFormContentIterator implements Iterator {
	private final Iterator content;

	public EGLFormContentIterator(Iterator content) {
		this.content = content;
	}

	public boolean hasNext() {
		return content.hasNext();
	}

	public Object next() {
		return content.next();
	}
}
