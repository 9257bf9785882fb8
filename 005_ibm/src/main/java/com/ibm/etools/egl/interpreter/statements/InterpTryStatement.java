package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.internal.compiler.ast.statements.TryStatement;
import com.ibm.etools.egl.interpreter.BlockStack;
import com.ibm.etools.egl.interpreter.BlockStackFrame;
import com.ibm.etools.egl.interpreter.parts.InterpFunction;
import com.ibm.javart.v6.BigNumberException;
import com.ibm.javart.v6.JavartException;

/**
 * try body onException handler end: an error in the body leaves it for the handler.
 */
public class InterpTryStatement extends InterpStatement {
	private final InterpBlock body;
	private final InterpBlock onException;

	public InterpTryStatement(TryStatement stmt) throws BigNumberException {
		super(stmt);
		body = new InterpBlock(stmt.getBody());
		onException = new InterpBlock(stmt.getOnException());
	}

	public void validate(InterpFunction function) {
	}

	public int run(InterpFunction function) throws JavartException {
		BlockStackFrame frame = new BlockStackFrame(body);
		frame.tryStatement = this;
		function.getBlockStack().push(frame);
		return 0;
	}

	/**
	 * Leaves the rest of the try body, with every block inside it, and runs the handler.
	 */
	public int handleError(InterpFunction function) {
		BlockStack stack = function.getBlockStack();
		while (stack.pop().tryStatement != this)
			;
		stack.push(new BlockStackFrame(onException));
		return 0;
	}
}
