package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.internal.compiler.ast.statements.Statement;
import com.ibm.etools.egl.interpreter.parts.InterpFunction;
import com.ibm.javart.v6.JavartException;

import java.util.List;

/**
 * A statement with a condition or other expression: the assignments that the expression needs
 * run first, then its condition is evaluated, then the statement's own work is done.
 */
public abstract class InterpExpressionContainingStatement extends InterpStatement {
	protected Statement stmt;

	protected InterpExpressionContainingStatement(Object stmt) {
		super(stmt);
		this.stmt = (Statement) stmt;
	}

	public int run(InterpFunction function) throws JavartException {
		return runOrStep(function, false);
	}

	protected int runOrStep(InterpFunction function, boolean step) throws JavartException {
		for (Object assignment : makeAssignmentStatements(function))
			((InterpAssignmentStatement) assignment).run(function);
		InterpConditionExpression condition = getConditionExpression();
		if (condition != null)
			condition.evaluate(function);
		return executeActualStatement(function, step);
	}

	protected List makeAssignmentStatements(InterpFunction function) {
		return List.of();
	}

	protected InterpConditionExpression getConditionExpression() {
		return null;
	}

	protected abstract int executeActualStatement(InterpFunction function, boolean step) throws JavartException;
}
