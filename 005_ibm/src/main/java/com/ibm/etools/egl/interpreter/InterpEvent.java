package com.ibm.etools.egl.interpreter;

/**
 * An event of a run; kind 1 tells that a program was initialized and is ready to run.
 */
public class InterpEvent {
	private final Object source;
	private final int kind;

	public InterpEvent(Object source, int kind) {
		this.source = source;
		this.kind = kind;
	}

	public Object getSource() {
		return source;
	}

	public int getKind() {
		return kind;
	}
}
