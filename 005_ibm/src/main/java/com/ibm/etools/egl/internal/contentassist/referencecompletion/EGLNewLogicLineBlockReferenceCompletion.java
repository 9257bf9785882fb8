package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The start of a statement in a block: the data items and records assigned to.
 */
public class EGLNewLogicLineBlockReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() if(b)");
		addContext("package a; function a() while(b)");
		addContext("package a; function a() try");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getVariableProposals(tv, lineOffset, replacement);
	}
}
