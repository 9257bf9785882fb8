/*
 * Offers completions where a structure item's name follows its numeric level in a record, through
 * the variable-declaration part search handler for data item parts only.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchProposalHandler;
import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLPartSearchVariableDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * A structure item declared after a data item part.
 */
public class EGLStructureItemNameReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The sample ends after the level 10, the point where an item name is written.
		addContext("package a; record a type b 10");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// Only DATAITEM is requested, so record parts are not offered, unlike for record-level
		// declarations.
		return new EGLPartSearchVariableDeclarationProposalHandler(tv, lineOffset, replacement, editor).getProposals(EGLPartSearchProposalHandler.DATAITEM);
	}
}
