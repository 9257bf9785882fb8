package com.ibm.etools.egl.interpreter.parts.runtime;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.forms.console.EzeWindow;

/**
 * The runtime window of a window that the interpreter runs.
 */
public class RuntimeWindow extends EzeWindow {
	public RuntimeWindow(String name, App app) {
		super(name, app);
	}
}
