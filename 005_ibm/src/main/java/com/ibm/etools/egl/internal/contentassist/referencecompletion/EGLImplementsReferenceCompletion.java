/*
 * Proposes interface parts for the implements clause of a service, both for the first interface
 * and for each one after a comma.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The interfaces that a service implements.
 */
public class EGLImplementsReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// This is the state right after implements, for the first interface.
		addContext("package a; service a implements");
		// The placeholder b and the comma give the state for each later interface in the list.
		addContext("package a; service a implements b,");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// The part search is limited to INTERFACE, and the handler gets the current editor.
		return new EGLPartSearchProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLPartSearchProposalHandler.INTERFACE);
	}
}
