/*
 * Offers variable completions for the target written after the set keyword, with no filter on
 * variable kind.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The data items, records and forms that set sets.
 */
public class EGLSetStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// This context stops at set itself. The state words that follow a target are offered by a
		// separate completion.
		addContext("package a; function a() set");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getVariableProposals(tv, lineOffset, replacement);
	}
}
