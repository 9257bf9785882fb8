/*
 * Proposes numeric data items of the enclosing function after exit program, where the return code
 * goes.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Exit program with a numeric return code.
 */
public class EGLExitStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The context stops after program, so the state is the one for the optional return code.
		addContext("package a; function a() exit program");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// NUMERIC_DATAITEM restricts the list to numeric items; records are never offered.
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.NUMERIC_DATAITEM);
	}
}
