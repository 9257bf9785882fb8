/*
 * Offers integer data items after the colon inside brackets, the point where a substring's end
 * index is written.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The integer items that end a substring.
 */
public class EGLSubScriptSubString2ModifierReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() a[b:");
		// Each prefix appears twice: once as a bare statement and once on the right side of an
		// assignment.
		addContext("package a; function a() c = a[b:");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// INTEGER_DATAITEM narrows the items to integer types.
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.INTEGER_DATAITEM);
	}
}
