/*
 * Proposes the record variables to close, limited to SQL, indexed and relative kinds. Unlike add
 * and get, the flags leave out DLI_SEGMENT, so DL/I segments are not proposed.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Close records: SQL, indexed and relative records.
 */
public class EGLCloseStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The context stops after close, where the record name goes.
		addContext("package a; function a() close");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// Outside a function the base returns an empty list instead of calling the declaration
		// handler.
		return getRecordProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.SQL_RECORD | EGLDeclarationProposalHandler.INDEXED_RECORD | EGLDeclarationProposalHandler.RELATIVE_RECORD);
	}
}
