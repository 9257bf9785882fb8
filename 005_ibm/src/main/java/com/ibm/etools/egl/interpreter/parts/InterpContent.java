package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.internal.compiler.parts.Data;
import com.ibm.javart.v6.Content;
import com.ibm.javart.v6.JavartException;

import java.util.List;

/**
 * A part that may be reached by name through the container that holds it.
 */
public abstract class InterpContent extends InterpPart {
	protected InterpContent(Object binding) {
		super(binding);
	}

	public Data getBinding() {
		return (Data) part;
	}

	public String getName() {
		return getRuntimeContent().getName();
	}

	public abstract Content getRuntimeContent();

	/**
	 * The part that the names of ezeSymbolList after index lead to, from this one.
	 */
	public abstract InterpContent resolve(List ezeSymbolList, int index, InterpFunction scope, boolean skipInitialCheck) throws JavartException;

	/**
	 * The part that a name, computed at run time, leads to from this one.
	 */
	public abstract InterpContent resolve(AssignmentSource accessExpr, InterpFunction caller) throws JavartException;
}
