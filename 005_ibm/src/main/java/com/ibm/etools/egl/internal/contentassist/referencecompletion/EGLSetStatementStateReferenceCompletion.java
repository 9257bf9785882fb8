/*
 * Offers the fixed state keywords that may follow the target of a set statement.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The states that set gives.
 */
public class EGLSetStatementStateReferenceCompletion extends EGLAbstractReferenceCompletion {
	/**
	 * The words are in alphabetical order, and only these are ever proposed at this point.
	 */
	private static final String[] WORDS = { "blink", "bold", "cursor", "defaultColor", "dim", "empty", "full", "initial", "initialAttributes", "invisible", "masked", "modified", "noHighlight", "normal", "position", "protect", "reverse", "skip", "underline" };

	protected void precompileContexts() {
		// The first prefix follows the target a. The second follows a state b and a comma, so each
		// further state in a comma list is covered.
		addContext("package a; function a() set a");
		addContext("package a; function a() set a b,");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getWordProposals(tv, lineOffset, replacement, WORDS);
	}
}
