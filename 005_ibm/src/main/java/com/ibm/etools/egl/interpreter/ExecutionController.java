package com.ibm.etools.egl.interpreter;

/**
 * What the debugger hands the interpreter: its options and the listener told of the run's events.
 */
public class ExecutionController {
	private final InterpProperties options;
	private final InterpEventListener eventListener;

	public ExecutionController(InterpProperties options, InterpEventListener eventListener) {
		this.options = options;
		this.eventListener = eventListener;
	}

	public InterpProperties getOptions() {
		return options;
	}

	public InterpEventListener getEventListener() {
		return eventListener;
	}
}
