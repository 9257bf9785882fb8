/*
 * Proposes fixed state keywords after is or not in an if condition. No model lookup is done; the
 * words come from WORDS, filtered by the typed prefix.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The states that an item, record or form is tested for after is and not.
 */
public class EGLConditionalStateReferenceCompletion extends EGLAbstractReferenceCompletion {
	/**
	 * The order here is the order of the proposals; with prefix "d" the result is data, deleted,
	 * duplicate.
	 */
	private static final String[] WORDS = { "blanks", "cursor", "data", "deleted", "duplicate", "endOfFile", "format", "inError", "ioError", "modified", "noRecordFound", "numeric", "trunc", "unique" };

	protected void precompileContexts() {
		addContext("package a; function a() if(a is");
		addContext("package a; function a() if(a not");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// The match ignores case, so the prefix "IN" gives only inError, and an empty prefix gives
		// all 14 words.
		return getWordProposals(tv, lineOffset, replacement, WORDS);
	}
}
