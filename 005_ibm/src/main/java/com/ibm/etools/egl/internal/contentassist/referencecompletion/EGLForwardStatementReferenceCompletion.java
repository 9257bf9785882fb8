/*
 * Proposes the records of the enclosing function that forward passes on.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The record that forward passes.
 */
public class EGLForwardStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The context stops right after forward, before any target clause.
		addContext("package a; function a() forward");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// Every record kind qualifies; outside a function the base returns an empty list.
		return getRecordProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.ALL_RECORDS);
	}
}
