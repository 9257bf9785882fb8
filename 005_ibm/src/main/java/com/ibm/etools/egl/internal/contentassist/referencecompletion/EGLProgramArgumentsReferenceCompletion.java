/*
 * Offers variable completions for the arguments of a call statement, with no filter on variable
 * kind.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The arguments of call: data items and records.
 */
public class EGLProgramArgumentsReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		// The two sample prefixes cover the first argument, right after the opening parenthesis,
		// and each later argument, after a comma.
		addContext("package a; function a() call a(");
		addContext("package a; function a() call a(b,");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getVariableProposals(tv, lineOffset, replacement);
	}
}
