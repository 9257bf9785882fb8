// Stand-in for the EGL compiler's bound syntax tree: a condition that is a when clause's match value.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public class Condition extends ConditionExpr {
	public Condition(Object left, String operator, Object right) {
		super(left, operator, right);
	}
}
