// Stand-in for the EGL editor's model change event: the kind (0 added, 1 removed) and the node.
package com.ibm.etools.egl.internal.pgm;

public class EGLModelChangeEvent {
	public final int kind;
	public final Node node;

	public EGLModelChangeEvent(int kind, Node node) {
		this.kind = kind;
		this.node = node;
	}

	public String toString() {
		return (kind == 0 ? "added " : "removed ") + node;
	}
}
