/*
 * Offers print form completions after the print keyword by handing the lookup to a form-use
 * proposal handler built for this viewer, offset, prefix and editor.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLFormUseStatementProposalHandler;
import com.ibm.etools.egl.internal.pgm.ast.EGLFormType;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Print printFormName.
 */
public class EGLPrintStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() print");
	}

	/**
	 * A fresh handler is made on each request. The form kind is passed as the name of
	 * PRINT_FORM_INSTANCE, not as a flag.
	 */
	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return new EGLFormUseStatementProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLFormType.PRINT_FORM_INSTANCE.getName());
	}
}
