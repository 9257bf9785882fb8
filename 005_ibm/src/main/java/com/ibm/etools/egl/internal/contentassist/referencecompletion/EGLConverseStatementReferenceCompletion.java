/*
 * Proposes the text forms after converse. A form use statement handler is asked for form instances
 * of the text form type, and the handler gets the current editor.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLFormUseStatementProposalHandler;
import com.ibm.etools.egl.internal.pgm.ast.EGLFormType;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Converse textFormName.
 */
public class EGLConverseStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The context stops right after converse, where the form name goes.
		addContext("package a; function a() converse");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// The type name of TEXT_FORM_INSTANCE is the filter passed to the handler.
		return new EGLFormUseStatementProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLFormType.TEXT_FORM_INSTANCE.getName());
	}
}
