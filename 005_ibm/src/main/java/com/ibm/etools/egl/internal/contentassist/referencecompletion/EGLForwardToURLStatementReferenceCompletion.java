/*
 * Proposes data items of the enclosing function as the URL operand of forward to url.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The data item that holds the URL of forward to url.
 */
public class EGLForwardToURLStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// This context ends one word later than the plain forward context, so its parser state
		// differs and the two completions do not overlap.
		addContext("package a; function a() forward to url");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// Any data item kind is offered, not only character items.
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.ALL_DATAITEMS);
	}
}
