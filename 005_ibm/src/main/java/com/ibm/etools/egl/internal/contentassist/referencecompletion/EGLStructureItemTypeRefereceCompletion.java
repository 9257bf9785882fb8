/*
 * Offers record and data item part names as the type of an item inside a record.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The data item and record parts that type a record item.
 */
public class EGLStructureItemTypeRefereceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The two prefixes cover items with a leading level number and items without one. Both end
		// after the item name c.
		addContext("package a; record a type b 10 c");
		addContext("package a; record a type b c");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// Both part kinds are requested together through OR-ed flags.
		return new EGLPartSearchProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLPartSearchProposalHandler.RECORD | EGLPartSearchProposalHandler.DATAITEM);
	}
}
