package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.interpreter.parts.InterpFunction;
import com.ibm.javart.v6.JavartException;

/**
 * Something in a block that the interpreter runs; run answers 0 when it went normally.
 */
public interface InterpStatementNode {
	int run(InterpFunction function) throws JavartException;

	void validate(InterpFunction function);
}
