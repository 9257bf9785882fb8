package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.ast.statements.DataRef;
import com.ibm.javart.v6.DynamicAccessException;
import com.ibm.javart.v6.JavartDataItem;
import com.ibm.javart.v6.JavartException;
import com.ibm.javart.v6.forms.TextForm;

/**
 * A reference to a part: a data reference of the bound program, found in the scope of the
 * running function, or a part already at hand.
 */
public class InterpIdentifier {
	private final Object ref;

	public InterpIdentifier(Object ref) {
		this.ref = ref;
	}

	public InterpPart resolve(InterpFunction function) throws JavartException {
		if (ref instanceof InterpPart)
			return (InterpPart) ref;
		InterpPart part = function.lookup(((DataRef) ref).getBinding());
		if (part == null)
			throw new DynamicAccessException(function.getInterpContainer().getApp(), "VGJ0009E",
				new Object[] { ((DataRef) ref).getName(), function.getFunction().getName() });
		return part;
	}

	/** Items here are single, so the subscript is always the first occurrence. */
	public int computeSubscript(InterpFunction function) {
		return 0;
	}

	public JavartDataItem resolveRuntimeItem(InterpFunction function) throws JavartException {
		return ((InterpDataItem) resolve(function)).getItem();
	}

	public TextForm resolveRuntimeTextForm(InterpFunction function) throws JavartException {
		return ((InterpTextForm) resolve(function)).getRuntimeTextForm();
	}
}
