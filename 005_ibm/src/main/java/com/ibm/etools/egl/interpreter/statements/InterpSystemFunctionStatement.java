package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.internal.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.internal.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.internal.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.Statement;
import com.ibm.etools.egl.interpreter.parts.InterpIdentifier;
import com.ibm.javart.v6.BigNumberException;

import java.util.ArrayList;
import java.util.List;

/**
 * A call of a system function, alone or with its result assigned to a target.
 */
public abstract class InterpSystemFunctionStatement extends InterpStatement {
	protected Statement stmt;
	protected List interpArgs = new ArrayList();
	protected InterpIdentifier target;

	protected InterpSystemFunctionStatement(Object stmt) {
		super(stmt);
		this.stmt = (Statement) stmt;
		FunctionInvocation call;
		if (stmt instanceof AssignmentStatement) {
			call = (FunctionInvocation) ((AssignmentStatement) stmt).getSource();
			target = new InterpIdentifier(((AssignmentStatement) stmt).getTarget());
		} else
			call = ((FunctionStatement) stmt).getCall();
		try {
			for (Object arg : call.getArgumentList())
				interpArgs.add(InterpStatementFactory.createAssignmentSource((AssignmentSource) arg));
		} catch (BigNumberException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	protected Object getArg(int i) {
		return interpArgs.get(i);
	}
}
