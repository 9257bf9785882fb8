// Stand-in for the EGL editor's model change report: the events of one reconcile, in order.
package com.ibm.etools.egl.internal.pgm;

import java.util.ArrayList;
import java.util.List;

public class EGLModelChangeReport {
	public final List<EGLModelChangeEvent> events = new ArrayList<EGLModelChangeEvent>();

	public void add(EGLModelChangeEvent event) {
		events.add(event);
	}

	public String toString() {
		return events.toString();
	}
}
