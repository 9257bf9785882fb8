package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The properties of a part.
 */
public class EGLPropertyNameReferenceCompletion extends EGLAbstractReferenceCompletion {
	private static final String[] WORDS = { "alias", "callingConvention", "dllName", "fileName", "keyItem", "keyItems", "lengthItem", "numElementsItem", "tableNames" };

	protected void precompileContexts() {
		addContext("package a; record a type b {");
		addContext("package a; library a type b {");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getWordProposals(tv, lineOffset, replacement, WORDS);
	}
}
