package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.interpreter.parts.InterpFunction;
import com.ibm.javart.v6.JavartException;

/**
 * A statement of the bound program, as the interpreter runs it.
 */
public abstract class InterpStatement implements InterpStatementNode {
	protected final Object statement;

	protected InterpStatement(Object statement) {
		this.statement = statement;
	}

	/** Checks the statement, then runs it. */
	public int performLogic(InterpFunction function) throws JavartException {
		validate(function);
		return run(function);
	}

	/** Runs the statement as a debugger's step into it; one that calls nothing just runs. */
	protected int stepInto(InterpFunction function) throws JavartException {
		return run(function);
	}
}
