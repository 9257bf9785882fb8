package com.ibm.etools.egl.interpreter.parts.runtime;

import com.ibm.etools.egl.interpreter.parts.InterpConsoleForm;
import com.ibm.javart.v6.App;
import com.ibm.javart.v6.forms.console.ConsoleForm;

/**
 * The runtime form of a console form that the interpreter runs.
 */
public class RuntimeConsoleForm extends ConsoleForm {
	private final InterpConsoleForm interpForm;

	public RuntimeConsoleForm(String name, App app, InterpConsoleForm interpForm) {
		super(name, app);
		this.interpForm = interpForm;
	}

	public InterpConsoleForm getInterpConsoleForm() {
		return interpForm;
	}
}
