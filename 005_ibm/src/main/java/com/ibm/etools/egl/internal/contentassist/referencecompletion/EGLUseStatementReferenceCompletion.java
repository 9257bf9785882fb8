/*
 * Offers the parts a program's use clause may name, searched by part kind.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The forms, form groups, libraries and data tables that a part uses.
 */
public class EGLUseStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The sample has a program with its subtype b, ending at the use keyword.
		addContext("package a; program a type b use");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// The four OR-ed flags request forms, form groups, libraries and data tables in one
		// search.
		return new EGLPartSearchProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLPartSearchProposalHandler.FORM | EGLPartSearchProposalHandler.FORMGROUP | EGLPartSearchProposalHandler.LIBRARY | EGLPartSearchProposalHandler.DATATABLE);
	}
}
