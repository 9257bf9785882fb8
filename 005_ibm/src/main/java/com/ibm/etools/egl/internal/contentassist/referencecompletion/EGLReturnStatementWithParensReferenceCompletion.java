/*
 * Offers data items of any kind once the parenthesis after return is open.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The data item in return(...).
 */
public class EGLReturnStatementWithParensReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The open parenthesis separates this context from the bare return statement.
		addContext("package a; function a() return(");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// It uses the same unfiltered data item lookup as the bare form.
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.ALL_DATAITEMS);
	}
}
