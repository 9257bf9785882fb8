/*
 * Proposes function parts at the start of a new statement in a function body, as invocations.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The start of a statement: the functions invoked.
 */
public class EGLNewLogicLineReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The trailing space is part of the context; the state after the function header is where
		// a statement begins.
		addContext("package a; function a() ");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// Only FUNCTION parts are searched, through a handler that gets the editor of the current
		// request.
		return new EGLPartSearchProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLPartSearchProposalHandler.FUNCTION);
	}
}
