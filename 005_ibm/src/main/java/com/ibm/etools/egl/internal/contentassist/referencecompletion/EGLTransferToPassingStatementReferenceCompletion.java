/*
 * Offers basic record variables after passing in a transfer statement, whether it targets a
 * program or a transaction.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Transfer to ... passing a basic record.
 */
public class EGLTransferToPassingStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The two prefixes differ only in the transfer target keyword, program or transaction.
		addContext("package a; function a() transfer to program a passing");
		addContext("package a; function a() transfer to transaction a passing");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// BASIC_RECORD limits the proposals to basic records.
		return getRecordProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.BASIC_RECORD);
	}
}
