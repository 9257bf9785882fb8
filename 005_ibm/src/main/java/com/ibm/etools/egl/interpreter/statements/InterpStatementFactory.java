package com.ibm.etools.egl.interpreter.statements;

import com.ibm.etools.egl.internal.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.internal.compiler.ast.statements.AssignmentStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.BinaryExpression;
import com.ibm.etools.egl.internal.compiler.ast.statements.Block;
import com.ibm.etools.egl.internal.compiler.ast.statements.CaseStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.ConditionExpr;
import com.ibm.etools.egl.internal.compiler.ast.statements.DataRef;
import com.ibm.etools.egl.internal.compiler.ast.statements.DeleteStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.DisplayStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.ForStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.FunctionInvocation;
import com.ibm.etools.egl.internal.compiler.ast.statements.FunctionStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.NumericLiteral;
import com.ibm.etools.egl.internal.compiler.ast.statements.Statement;
import com.ibm.etools.egl.internal.compiler.ast.statements.StringLiteral;
import com.ibm.etools.egl.internal.compiler.ast.statements.TryStatement;
import com.ibm.etools.egl.internal.compiler.ast.statements.WhileStatement;
import com.ibm.etools.egl.interpreter.parts.InterpIdentifier;
import com.ibm.etools.egl.interpreter.parts.InterpLiteral;
import com.ibm.javart.v6.BigNumberException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the interpreter's statements, value sources and conditions from the bound syntax tree.
 */
public class InterpStatementFactory {

	public static InterpStatementNode createStatement(Statement stmt) throws BigNumberException {
		if (stmt instanceof AssignmentStatement) {
			AssignmentStatement assignment = (AssignmentStatement) stmt;
			if (assignment.getSource() instanceof FunctionInvocation) {
				switch (((FunctionInvocation) assignment.getSource()).getFunction().getName().toLowerCase()) {
					case "datevaluefromgregorian": return new InterpDatevaluefromgregorianStatement(assignment);
					case "datevaluefromjulian": return new InterpDatevaluefromjulianStatement(assignment);
					case "dayof": return new InterpDayofStatement(assignment);
					case "weekdayof": return new InterpWeekdayofStatement(assignment);
					case "yearof": return new InterpYearofStatement(assignment);
				}
			}
			return new InterpAssignmentStatement(assignment);
		}
		if (stmt instanceof FunctionStatement) {
			switch (((FunctionStatement) stmt).getCall().getFunction().getName().toLowerCase()) {
				case "definedatabasealias": return new InterpDefinedatabasealiasStatement((FunctionStatement) stmt);
				case "disconnect": return new InterpDisconnectStatement((FunctionStatement) stmt);
				case "disconnectall": return new InterpDisconnectallStatement((FunctionStatement) stmt);
			}
		}
		if (stmt instanceof ForStatement)
			return new InterpForStatement((ForStatement) stmt);
		if (stmt instanceof WhileStatement)
			return new InterpWhileStatement((WhileStatement) stmt);
		if (stmt instanceof CaseStatement)
			return new InterpCaseStatement((CaseStatement) stmt);
		if (stmt instanceof TryStatement)
			return new InterpTryStatement((TryStatement) stmt);
		if (stmt instanceof DeleteStatement)
			return new InterpDeleteStatement((DeleteStatement) stmt);
		if (stmt instanceof DisplayStatement)
			return new InterpDisplayStatement((DisplayStatement) stmt);
		throw new IllegalArgumentException("The interpreter does not run " + stmt.getClass().getSimpleName());
	}

	/**
	 * The date and time function that a call in an expression names, to evaluate there.
	 */
	public static InterpDatetimevalueStatement createSystemFunctionStatement(InterpSystemFunctionInvocation call) {
		switch (call.functionBinding.getName().toLowerCase()) {
			case "datevaluefromgregorian": return new InterpDatevaluefromgregorianStatement(call, null);
			case "datevaluefromjulian": return new InterpDatevaluefromjulianStatement(call, null);
			case "dayof": return new InterpDayofStatement(call, null);
			case "weekdayof": return new InterpWeekdayofStatement(call, null);
			case "yearof": return new InterpYearofStatement(call, null);
		}
		throw new IllegalArgumentException("The interpreter does not evaluate " + call.functionBinding.getName());
	}

	public static Object createAssignmentSource(AssignmentSource src) throws BigNumberException {
		if (src instanceof DataRef)
			return new InterpIdentifier(src);
		if (src instanceof StringLiteral)
			return new InterpLiteral(((StringLiteral) src).getValue());
		if (src instanceof NumericLiteral) {
			try {
				return new InterpLiteral(new BigDecimal(((NumericLiteral) src).getValue()));
			} catch (NumberFormatException e) {
				throw new BigNumberException(((NumericLiteral) src).getValue());
			}
		}
		if (src instanceof BinaryExpression)
			return new InterpBinaryExpression((BinaryExpression) src);
		return new InterpSystemFunctionInvocation((FunctionInvocation) src);
	}

	/**
	 * The value sources of a call's arguments. The calls that ask for them take no
	 * BigNumberException, so a number literal that is no number is an IllegalArgumentException.
	 */
	public static List createAssignmentSources(List arguments) {
		List sources = new ArrayList();
		try {
			for (Object arg : arguments)
				sources.add(createAssignmentSource((AssignmentSource) arg));
		} catch (BigNumberException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		return sources;
	}

	public static InterpConditionExpression createConditionExpression(ConditionExpr expr) throws BigNumberException {
		return new InterpConditionExpression(expr);
	}
}
