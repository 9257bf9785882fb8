/*
 * Proposes data items of the enclosing function inside the parentheses of case and of a when
 * clause. Both stored states lead to the same list.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The data items in the criterion of case and in a when clause.
 */
public class EGLCaseWhenProgramStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() case(");
		// The case(a) prefix is needed because when is parsed only inside a case block.
		addContext("package a; function a() case(a) when(");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// Only data items are proposed, never records.
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.ALL_DATAITEMS);
	}
}
