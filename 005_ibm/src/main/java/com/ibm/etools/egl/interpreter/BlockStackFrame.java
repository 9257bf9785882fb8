package com.ibm.etools.egl.interpreter;

import com.ibm.etools.egl.interpreter.statements.InterpBlock;
import com.ibm.etools.egl.interpreter.statements.InterpStatementNode;
import com.ibm.etools.egl.interpreter.statements.InterpTryStatement;
import com.ibm.javart.v6.JavartException;

/**
 * A block being run, with the position of its next statement. The try statement whose body it is
 * is set for a try body.
 */
public class BlockStackFrame {
	private final InterpBlock block;
	private int next;
	public InterpTryStatement tryStatement;

	public BlockStackFrame(InterpBlock block) {
		this.block = block;
	}

	/** The next statement, or null when the block is done. */
	public InterpStatementNode next() {
		return next < block.getBody().size() ? (InterpStatementNode) block.getBody().get(next++) : null;
	}

	/** Called when the block is done, with the exception that ended it or null. */
	public void complete(JavartException ex) {
	}

	/** Steps back so that the statement just taken runs again when this frame is on top again. */
	public void decrement() {
		next--;
	}
}
