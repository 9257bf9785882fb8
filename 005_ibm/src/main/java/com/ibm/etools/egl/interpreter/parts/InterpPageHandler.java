package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.parts.Function;
import com.ibm.etools.egl.interpreter.ExecutionController;
import com.ibm.javart.v6.server.EGLPageBean;
import com.ibm.javart.v6.server.ServerApp;

/**
 * A page handler, whose web system functions work on its page bean.
 */
public abstract class InterpPageHandler extends InterpFunctionContainer {
	protected InterpPageHandler(Function binding, ServerApp app, ExecutionController controller) {
		super(binding, app, controller, null, false);
	}

	public abstract EGLPageBean getPageBean();
}
