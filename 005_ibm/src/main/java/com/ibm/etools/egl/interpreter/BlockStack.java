package com.ibm.etools.egl.interpreter;

import com.ibm.etools.egl.interpreter.statements.InterpTryStatement;

import java.util.ArrayDeque;

/**
 * The blocks of a function being run, the innermost on top.
 */
public class BlockStack extends ArrayDeque<BlockStackFrame> {
	public BlockStackFrame top() {
		return peek();
	}

	/** The innermost try statement whose body is being run, or null. */
	public InterpTryStatement topTry() {
		for (BlockStackFrame frame : this)
			if (frame.tryStatement != null)
				return frame.tryStatement;
		return null;
	}
}
