package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.parts.FlexibleRecord;
import com.ibm.etools.egl.internal.compiler.parts.Window;
import com.ibm.javart.v6.JavartException;
import com.ibm.javart.v6.forms.console.EzeWindow;

/**
 * A part of the console UI shown in a window. Making one starts Swing, whose window the console
 * runtime draws on.
 */
public class InterpConsoleUIPart extends InterpFlexibleContainer {
	public InterpConsoleUIPart(Window binding, InterpFunctionContainer fc, boolean passByReference) throws JavartException {
		super(binding, fc, null, passByReference);
		SwingThreads.initSwingThreads();
	}

	public InterpConsoleUIPart(Window binding, InterpFunctionContainer fc, boolean passByReference, EzeWindow uiRecord) throws JavartException {
		super(binding, fc, null, uiRecord);
		SwingThreads.initSwingThreads();
	}

	public InterpConsoleUIPart(FlexibleRecord binding, InterpWindow source) {
		super(binding, source);
	}
}
