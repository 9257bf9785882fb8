/*
 * Proposes a whole parameter declaration in a function header: for each record or data item part
 * found, the handler builds the name as the part name with a lowercase first letter, followed by
 * the part name, so CustRec gives custRec CustRec.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchProposalHandler;
import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchVariableDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * A parameter declared after a record or data item part.
 */
public class EGLFunctionParameterNameReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// This covers the first parameter, right after the open parenthesis.
		addContext("package a; function a(");
		// The placeholder parameter b c and the comma reach the state for every later parameter.
		addContext("package a; function a(b c,");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// RECORD and DATAITEM are joined, so parts of both kinds are searched.
		return new EGLPartSearchVariableDeclarationProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLPartSearchProposalHandler.RECORD | EGLPartSearchProposalHandler.DATAITEM);
	}
}
