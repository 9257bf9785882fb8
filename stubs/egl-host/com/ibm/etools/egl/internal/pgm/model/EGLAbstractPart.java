// Stand-in for a part node of the EGL editor's syntax tree, as the stand-in parser (ParseStack)
// builds it from a document's text: the part's keyword, name and subtype, its declarations (name
// to type, in order) and the parts its use declarations name. A library is an IEGLLibrary.
package com.ibm.etools.egl.internal.pgm.model;

import com.ibm.etools.egl.internal.pgm.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EGLAbstractPart extends Node implements IEGLPart {
	private final String partType;
	private String name = "";
	private String subType = "";
	private final Map<String, String> declarations = new LinkedHashMap<>();
	private final List<String> uses = new ArrayList<>();

	public EGLAbstractPart(int offset, String partType) {
		super(offset, partType);
		this.partType = partType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPartType() {
		return partType;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public Map getDeclarations() {
		return declarations;
	}

	public List getUses() {
		return uses;
	}

	public static class Library extends EGLAbstractPart implements IEGLLibrary {
		public Library(int offset) {
			super(offset, "library");
		}

		public boolean isNative() {
			return getSubType().equalsIgnoreCase("nativeLibrary");
		}
	}
}
