// Stand-in for the EGL development environment's syntax tree class EGLNestedFunction: a node without
// sub-nodes; the editor's stand-in parser gives it its name, parameters and local declarations.
package com.ibm.etools.egl.internal.pgm.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class EGLNestedFunction extends com.ibm.etools.egl.internal.pgm.Node implements IEGLFunction {
	private final Map<String, String> declarations = new LinkedHashMap<>();
	private String name = "";

	public EGLNestedFunction(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map getDeclarations() {
		return declarations;
	}
}
