/*
 * Proposes the record that follows usingPCB in an add statement, drawn from the variables of the
 * function that holds the cursor.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Add ... usingPCB the PCB record.
 */
public class EGLAddUsingPCBStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The dummy record name a fills the slot after add, so the stored state is the one after
		// usingPCB, not the one after add.
		addContext("package a; function a() add a usingPCB");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// ALL_RECORDS sets no filter on record kind, so every record variable the function can use
		// is proposed.
		return getRecordProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.ALL_RECORDS);
	}
}
