/*
 * Offers variable completions directly after the openUI keyword, for the variable being opened.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The console form, window, menu or prompt variable that openUI opens.
 */
public class EGLOpenUIStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() openUI");
	}

	/**
	 * Uses the same unfiltered variable helper as the bind clause, so no check on kind is made
	 * here.
	 */
	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getVariableProposals(tv, lineOffset, replacement);
	}
}
