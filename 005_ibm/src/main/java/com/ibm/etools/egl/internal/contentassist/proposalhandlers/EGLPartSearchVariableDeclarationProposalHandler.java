package com.ibm.etools.egl.internal.contentassist.proposalhandlers;

import com.ibm.etools.egl.internal.pgm.model.IEGLPart;

import org.eclipse.jface.text.ITextViewer;

/**
 * Where a variable is declared, proposes a declaration of a variable of a found part, named after
 * the part: "custRec CustRec".
 */
public class EGLPartSearchVariableDeclarationProposalHandler extends EGLPartSearchProposalHandler {
	public EGLPartSearchVariableDeclarationProposalHandler(ITextViewer viewer, int documentOffset, String prefix, Object editor) {
		super(viewer, documentOffset, prefix, editor);
	}

	protected String getReplacement(IEGLPart part) {
		return Character.toLowerCase(part.getName().charAt(0)) + part.getName().substring(1) + " " + part.getName();
	}
}
