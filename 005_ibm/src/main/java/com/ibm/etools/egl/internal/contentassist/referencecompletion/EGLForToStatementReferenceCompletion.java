/*
 * Proposes integer data items of the enclosing function for the from, to and by bounds of a for
 * loop. Each of the three contexts stops at one bound, so all three positions share one proposal
 * list.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The integer items of for ... from ... to ... by.
 */
public class EGLForToStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() for(a from");
		// The literal 1 fills the from bound so that parsing reaches the to position.
		addContext("package a; function a() for(a from 1 to");
		// The literals 1 and 2 fill the earlier bounds so that the state is the one after by.
		addContext("package a; function a() for(a from 1 to 2 by");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// INTEGER_DATAITEM is narrower than the numeric filter used for arithmetic.
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.INTEGER_DATAITEM);
	}
}
