package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;

/**
 * After a variable and a dot: the items of the record variable, proposed as variable.item so that
 * they replace the variable, the dot and the typed prefix.
 */
public class EGLVariableDotReferenceCompletion extends EGLAbstractReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() a.");
		addContext("package a; function a() b = a.");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		IDocument document = tv.getDocument();
		int start = lineOffset - replacement.length() - 1;
		try {
			while (start > 0 && Character.isJavaIdentifierPart(document.getChar(start - 1))) {
				start--;
			}
			String qualified = document.get(start, lineOffset - start);
			return getDataItemProposals(tv, lineOffset, qualified, EGLDeclarationProposalHandler.ALL_DATAITEMS);
		}
		catch (BadLocationException e) {
			return new ArrayList();
		}
	}
}
