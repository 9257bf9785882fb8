/*
 * Offers basic record variables after passing in a show statement that already names its
 * returning-to target.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Show ... returning to ... passing a basic record.
 */
public class EGLShowReturningToPassingStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The whole show, returning to and passing sequence is in the sample, so the context
		// begins after passing.
		addContext("package a; function a() show a returning to b passing");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// BASIC_RECORD limits the proposals to basic records.
		return getRecordProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.BASIC_RECORD);
	}
}
