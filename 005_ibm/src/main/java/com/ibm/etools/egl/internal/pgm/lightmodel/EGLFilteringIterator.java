package com.ibm.etools.egl.internal.pgm.lightmodel;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Yields the elements of an iterator, leaving out those of the given class (a part's property
 * block, which the light model does not mirror).
 */
public class EGLFilteringIterator implements Iterator {
	private final Iterator iterator;
	private final Class excluded;
	private Object next;

	public EGLFilteringIterator(Object iterator, Class excluded) {
		this.iterator = (Iterator) iterator;
		this.excluded = excluded;
	}

	public boolean hasNext() {
		while (next == null && iterator.hasNext()) {
			Object candidate = iterator.next();
			if (!excluded.isInstance(candidate))
				next = candidate;
		}
		return next != null;
	}

	public Object next() {
		if (!hasNext())
			throw new NoSuchElementException();
		Object result = next;
		next = null;
		return result;
	}
}
