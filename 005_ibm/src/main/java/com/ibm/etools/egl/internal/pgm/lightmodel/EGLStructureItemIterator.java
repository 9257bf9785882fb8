package com.ibm.etools.egl.internal.pgm.lightmodel;

import java.util.Iterator;

/**
 * Yields the structure items of a data table: its content without the property block.
 */
public class EGLStructureItemIterator implements Iterator {
	private final EGLFilteringIterator items;

	public EGLStructureItemIterator(EGLFilteringIterator items) {
		this.items = items;
	}

	public boolean hasNext() {
		return items.hasNext();
	}

	public Object next() {
		return items.next();
	}
}
