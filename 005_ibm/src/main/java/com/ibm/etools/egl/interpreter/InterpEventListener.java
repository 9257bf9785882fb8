package com.ibm.etools.egl.interpreter;

/**
 * The debugger's side of a run: told of each event.
 */
public interface InterpEventListener {
	void handleInterpEvent(InterpEvent event);
}
