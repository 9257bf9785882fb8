/*
 * Offers data item completions inside a before_field event clause of openUI, after its colon,
 * where the field names are listed.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The fields of a field event of openUI.
 */
public class EGLOpenUIOnEventFieldListStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() openUI a onEvent(before_field:");
	}

	/**
	 * ALL_DATAITEMS leaves the item kind unfiltered, so a field of any data item type can be
	 * proposed.
	 */
	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getDataItemProposals(tv, lineOffset, replacement, EGLDeclarationProposalHandler.ALL_DATAITEMS);
	}
}
