package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.interpreter.parts.InterpFunction;

/**
 * A statement that does nothing, at a line of a file: the end of an openUI action block, where the
 * debugger stops before the openUI statement goes on.
 */
public class InterpNoOp extends InterpStatement {
	private final Object lineNumber;
	private final Object file;

	public InterpNoOp(Object lineNumber, Object file) {
		super(null);
		this.lineNumber = lineNumber;
		this.file = file;
	}

	public Object getLineNumber() {
		return lineNumber;
	}

	public Object getFile() {
		return file;
	}

	public void validate(InterpFunction function) {
	}

	public int run(InterpFunction function) {
		return 0;
	}
}
