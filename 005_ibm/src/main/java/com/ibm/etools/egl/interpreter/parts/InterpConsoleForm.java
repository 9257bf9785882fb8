package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.parts.ConsoleForm;
import com.ibm.etools.egl.internal.compiler.parts.FlexibleRecord;
import com.ibm.javart.v6.JavartException;

/**
 * A console form and its fields.
 */
public class InterpConsoleForm extends InterpFlexibleContainer {
	public InterpConsoleForm(ConsoleForm binding, InterpFunctionContainer fc, boolean inExe) throws JavartException {
		super(binding, fc, null, inExe);
	}
}
