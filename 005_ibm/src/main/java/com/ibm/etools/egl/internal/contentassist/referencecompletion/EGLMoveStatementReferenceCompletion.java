/*
 * Proposes data items and then records of the enclosing function as the source of move.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The source of move: data items and records.
 */
public class EGLMoveStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The context stops right after move, before the to keyword.
		addContext("package a; function a() move");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getVariableProposals(tv, lineOffset, replacement);
	}
}
