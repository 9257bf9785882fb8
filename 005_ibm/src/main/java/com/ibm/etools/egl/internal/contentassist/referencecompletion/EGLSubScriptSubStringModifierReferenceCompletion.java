/*
 * Offers integer data items right after an opening bracket, for a subscript or the start of a
 * substring.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The integer items of a subscript or the start of a substring.
 */
public class EGLSubScriptSubStringModifierReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() a[");
		// The second prefix puts the bracketed expression on the right side of an assignment, c =
		// a[.
		addContext("package a; function a() c = a[");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// The proposals are limited to integer items, the same as for the end of a substring.
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.INTEGER_DATAITEM);
	}
}
