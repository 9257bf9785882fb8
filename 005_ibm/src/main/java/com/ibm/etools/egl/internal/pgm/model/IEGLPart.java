package com.ibm.etools.egl.internal.pgm.model;

import java.util.List;
import java.util.Map;

/**
 * A part of an EGL file as the editor's model knows it: its keyword (record, program, form, ...),
 * name and subtype, the names it declares with their types, and the parts its use declarations name.
 */
public interface IEGLPart {
	public String getName();

	public String getPartType();

	public String getSubType();

	public Map getDeclarations();

	public List getUses();
}
