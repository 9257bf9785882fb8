/*
 * Offers function part names as property values inside a handler body.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The functions named as the callbacks of a report handler.
 */
public class EGLReportHandlerCallbackFunctionsReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The prefix reaches the value side of a property assignment, c =, within a handler of
		// some subtype b.
		addContext("package a; handler a type b { c =");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// Only FUNCTION parts are searched, so the proposals are function names.
		return new EGLPartSearchProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLPartSearchProposalHandler.FUNCTION);
	}
}
