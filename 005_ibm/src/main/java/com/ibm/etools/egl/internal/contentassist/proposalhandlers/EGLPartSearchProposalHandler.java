package com.ibm.etools.egl.internal.contentassist.proposalhandlers;

import com.ibm.etools.egl.internal.pgm.model.IEGLPart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Proposes the parts of the document whose kind is among the searched ones, named by these bits.
 */
public class EGLPartSearchProposalHandler extends EGLAbstractProposalHandler {
	public static final int PROGRAM = 1;
	public static final int RECORD = 2;
	public static final int FORM = 4;
	public static final int FORMGROUP = 8;
	public static final int DATAITEM = 16;
	public static final int FUNCTION = 32;
	public static final int LIBRARY = 64;
	public static final int DATATABLE = 128;
	public static final int HANDLER = 256;
	public static final int INTERFACE = 2048;

	private static final List PART_TYPES = Arrays.asList("program", "record", "form", "formgroup", "dataitem",
		"function", "library", "datatable", "handler", "pagehandler", "service", "interface");

	public EGLPartSearchProposalHandler(ITextViewer viewer, int documentOffset, String prefix, Object editor) {
		super(viewer, documentOffset, prefix);
	}

	public List getProposals(int types) {
		List proposals = new ArrayList();
		for (Iterator iter = getDocumentParts().iterator(); iter.hasNext();) {
			IEGLPart part = (IEGLPart) iter.next();
			int index = PART_TYPES.indexOf(part.getPartType());
			if ((types & 1 << (index == 9 ? 8 : index)) != 0) {
				propose(proposals, part.getName(), getReplacement(part), part.getPartType() + " " + part.getSubType());
			}
		}
		return proposals;
	}

	protected String getReplacement(IEGLPart part) {
		return part.getName();
	}
}
