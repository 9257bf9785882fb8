/*
 * Offers data items of any kind after with in an open statement.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The data item that holds a prepared statement after with.
 */
public class EGLWithStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The open statement has its name a already written, so the context starts right after
		// with.
		addContext("package a; function a() open a with");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// ALL_DATAITEMS leaves the item type open.
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.ALL_DATAITEMS);
	}
}
