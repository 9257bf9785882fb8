package com.ibm.etools.egl.internal.contentassist.proposalhandlers;

import com.ibm.etools.egl.internal.pgm.model.IEGLFunction;
import com.ibm.etools.egl.internal.pgm.model.IEGLPart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.text.ITextViewer;

/**
 * Proposes the variables that a function can use (the declarations of its part, then its
 * parameters and locals; a part's alone without a function) whose type is a record of the kinds the flags name, or a data item of the kind they
 * name: a primitive type or a dataItem part of one. A record's subtype gives its kind.
 */
public class EGLDeclarationProposalHandler extends EGLAbstractProposalHandler {
	public static final int SQL_RECORD = 1;
	public static final int INDEXED_RECORD = 2;
	public static final int RELATIVE_RECORD = 4;
	public static final int BASIC_RECORD = 8;
	public static final int DLI_SEGMENT = 16;
	public static final int ALL_RECORDS = 0xFFFF;

	public static final int INTEGER_DATAITEM = 1;
	public static final int NUMERIC_DATAITEM = 2;
	public static final int ALL_DATAITEMS = 0xFF;

	private static final List RECORD_SUBTYPES = Arrays.asList("sqlrecord", "indexedrecord", "relativerecord", "basicrecord", "dlisegment");
	private static final List INTEGERS = Arrays.asList("int", "smallint", "bigint", "bin", "num", "decimal", "numc", "pacf", "money");
	private static final List NUMERICS = Arrays.asList("float", "smallfloat");

	private Map declarations = new LinkedHashMap();

	public EGLDeclarationProposalHandler(ITextViewer viewer, int documentOffset, String prefix, IEGLPart part, IEGLFunction function) {
		super(viewer, documentOffset, prefix);
		declarations.putAll(part.getDeclarations());
		if (function != null) {
			declarations.putAll(function.getDeclarations());
		}
	}

	public List getRecordProposals(int flags) {
		List proposals = new ArrayList();
		for (Iterator iter = declarations.entrySet().iterator(); iter.hasNext();) {
			Map.Entry declaration = (Map.Entry) iter.next();
			IEGLPart record = findPart("record", typeName((String) declaration.getValue()));
			if (record != null && (flags == ALL_RECORDS
					|| (flags & 1 << RECORD_SUBTYPES.indexOf(record.getSubType().toLowerCase())) != 0)) {
				propose(proposals, (String) declaration.getKey(), (String) declaration.getKey(), record.getName());
			}
		}
		return proposals;
	}

	public List getDataItemProposals(int flags) {
		return getDataItemProposals(flags, true);
	}

	/**
	 * With structure items, the items of record variables whose type fits are proposed too, as
	 * record.item.
	 */
	public List getDataItemProposals(int flags, boolean structureItems) {
		List proposals = new ArrayList();
		for (Iterator iter = declarations.entrySet().iterator(); iter.hasNext();) {
			Map.Entry declaration = (Map.Entry) iter.next();
			String name = (String) declaration.getKey();
			String type = (String) declaration.getValue();
			IEGLPart record = findPart("record", typeName(type));
			if (record == null && fits(type, flags)) {
				propose(proposals, name, name, type);
			}
			for (Iterator items = record == null || !structureItems ? new ArrayList().iterator()
					: record.getDeclarations().entrySet().iterator(); items.hasNext();) {
				Map.Entry item = (Map.Entry) items.next();
				if (fits((String) item.getValue(), flags)) {
					propose(proposals, name + "." + item.getKey(), name + "." + item.getKey(), (String) item.getValue());
				}
			}
		}
		return proposals;
	}

	/** A type fits the flags when it, or the dataItem part it names, is a primitive of that kind. */
	private boolean fits(String type, int flags) {
		IEGLPart dataItem = findPart("dataitem", typeName(type));
		String primitive = dataItem != null ? dataItem.getSubType().toLowerCase() : type.toLowerCase();
		String name = typeName(primitive);
		boolean integer = INTEGERS.contains(name) && primitive.indexOf(',') < 0;
		boolean numeric = INTEGERS.contains(name) || NUMERICS.contains(name);
		return flags == ALL_DATAITEMS ? findPart("form", name) == null : (flags & INTEGER_DATAITEM) != 0 && integer
			|| (flags & NUMERIC_DATAITEM) != 0 && numeric;
	}

	/** The name of a type, without its length or array dimensions. */
	private String typeName(String type) {
		return type.split("[(\\[]", 2)[0];
	}
}
