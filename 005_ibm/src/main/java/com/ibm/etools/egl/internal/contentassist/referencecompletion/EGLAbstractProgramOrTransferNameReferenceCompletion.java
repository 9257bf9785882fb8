/*
 * Base for the completions where a program name goes. Subclasses only add their contexts, and each
 * match searches the parts of the program kind through a part search handler that gets the editor
 * of the current request.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Where a program is named (called, transferred to, returned to), proposes the programs.
 */
public abstract class EGLAbstractProgramOrTransferNameReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// The editor field is set by computeCompletionProposals just before this runs, so the
		// handler gets the editor of this request.
		return new EGLPartSearchProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLPartSearchProposalHandler.PROGRAM);
	}
}
