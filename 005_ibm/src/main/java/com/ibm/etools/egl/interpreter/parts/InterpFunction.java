package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.ast.statements.Statement;
import com.ibm.etools.egl.internal.compiler.parts.Function;
import com.ibm.etools.egl.interpreter.BlockStack;
import com.ibm.etools.egl.interpreter.BlockStackFrame;
import com.ibm.etools.egl.interpreter.ExecutionController;
import com.ibm.etools.egl.interpreter.Scope;
import com.ibm.etools.egl.interpreter.statements.InterpBlock;
import com.ibm.etools.egl.interpreter.statements.InterpStatementNode;
import com.ibm.javart.v6.JavartException;

import java.util.Arrays;
import java.util.List;

/**
 * A function being run: its statements run from a stack of blocks, the innermost on top, and its
 * names are found in its own scope, then in its program's.
 */
public class InterpFunction {
	private final InterpFunctionContainer container;
	private final Function function;
	private final Statement[] statements;
	private final Scope scope;
	private final ExecutionController controller;
	private final BlockStack blockStack = new BlockStack();
	private InterpFunction callingFunction;
	private List args, origArgs;

	public InterpFunction(InterpFunctionContainer container, Function function, Statement[] statements, Scope scope) {
		this(container, function, statements, scope, container.getController());
	}

	protected InterpFunction(InterpFunctionContainer container, Function function, Statement[] statements, Scope scope, ExecutionController controller) {
		this.container = container;
		this.function = function;
		this.statements = statements;
		this.scope = scope;
		this.controller = controller;
	}

	/**
	 * A system function called from a statement of another function.
	 */
	public static InterpFunction createFunction(Function binding, ExecutionController controller, Statement stmt) {
		return new InterpSystemFunction(binding, controller, stmt);
	}

	/**
	 * Runs the statements until the outermost block is done. An exception ends every block, a
	 * runtime exception as a JavartException.
	 */
	public int run() throws JavartException {
		blockStack.push(new BlockStackFrame(new InterpBlock(Arrays.asList(statements))));
		while (!blockStack.isEmpty()) {
			InterpStatementNode next = blockStack.top().next();
			if (next == null)
				blockStack.pop().complete(null);
			else {
				try {
					next.run(this);
				}
				catch (JavartException | RuntimeException e) {
					JavartException ended = e instanceof JavartException ? (JavartException) e
						: new JavartException(getInterpContainer().getApp(), "VGJ0002E", new Object[] { e }, e);
					while (!blockStack.isEmpty())
						blockStack.pop().complete(ended);
					throw ended;
				}
			}
		}
		return 0;
	}

	public InterpPart lookup(Object binding) {
		InterpPart part = scope == null ? null : (InterpPart) scope.getBindingMap().get(binding);
		return part != null ? part : (InterpPart) getInterpContainer().getGlobalScope().getBindingMap().get(binding);
	}

	public BlockStack getBlockStack() {
		return blockStack;
	}

	public ExecutionController getController() {
		return controller;
	}

	public Function getFunction() {
		return function;
	}

	/** The program of the function, which a system function takes from its caller. */
	public InterpFunctionContainer getInterpContainer() {
		return container != null ? container : callingFunction.getInterpContainer();
	}

	public Scope getScriptStackFrame() {
		return scope;
	}

	public void setArgs(List args) {
		this.args = args;
	}

	public void setOrigArgs(List origArgs) {
		this.origArgs = origArgs;
	}

	public void setCallingFunction(InterpFunction callingFunction) {
		this.callingFunction = callingFunction;
	}
}
