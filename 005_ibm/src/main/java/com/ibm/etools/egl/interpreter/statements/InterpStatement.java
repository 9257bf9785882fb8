package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.internal.compiler.ast.statements.Statement;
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

	/** The line of the statement in its file, as the compiler located it, or null. */
	public Object getLineNumber() {
		return statement instanceof Statement ? ((Statement) statement).getLocation() : null;
	}

	/** The file of the statement; the bound statements here do not name theirs. */
	public Object getFile() {
		return null;
	}

	/** Runs the statement as a debugger's step into it; one that calls nothing just runs. */
	protected int stepInto(InterpFunction function) throws JavartException {
		return run(function);
	}
}
