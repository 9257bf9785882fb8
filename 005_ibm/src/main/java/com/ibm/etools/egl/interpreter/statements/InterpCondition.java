package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.internal.compiler.ast.statements.Condition;
import com.ibm.javart.v6.BigNumberException;

/**
 * A condition that is a when clause's match value.
 */
public class InterpCondition extends InterpConditionExpression {
	public InterpCondition(Condition condition) throws BigNumberException {
		super(condition);
	}
}
