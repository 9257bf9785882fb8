package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.parts.ConsoleForm;
import com.ibm.etools.egl.internal.compiler.parts.FlexibleRecord;
import com.ibm.javart.v6.JavartException;

import java.util.HashMap;

/**
 * A console form and its fields.
 */
public class InterpConsoleForm extends InterpFlexibleContainer {
	public InterpConsoleForm(ConsoleForm binding, InterpFunctionContainer fc, boolean inExe) throws JavartException {
		super(binding, fc, null, inExe);
	}

	/** A form that stands for the runtime form given. */
	public InterpConsoleForm(ConsoleForm binding, InterpFunctionContainer fc, boolean inExe,
			com.ibm.javart.v6.forms.console.ConsoleForm form) throws JavartException {
		super(binding, fc, null, form);
	}

	/** A copy that shares the given form's runtime form. */
	public InterpConsoleForm(FlexibleRecord binding, InterpConsoleForm source) {
		super(binding, source);
	}

	public HashMap getContentMap() {
		return contentMap;
	}

	public com.ibm.javart.v6.forms.console.ConsoleForm getRuntimeConsoleForm() throws JavartException {
		return (com.ibm.javart.v6.forms.console.ConsoleForm) getRuntimeRecord();
	}
}
