package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * An item as the value of a property: the items of the part.
 */
public class EGLPropertyValueReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; record a type b { c =");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getPartDataItemProposals(tv, lineOffset, replacement);
	}
}
