/*
 * Offers property names inside the brace of a record or library. It finds the part enclosing the
 * cursor in the document model, lowers the case of the part's subtype and uses that string to pick
 * a fixed list of names.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.editor.util.EGLModelUtility;
import com.ibm.etools.egl.internal.pgm.IEGLDocument;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;
import com.ibm.etools.egl.internal.pgm.model.IEGLPart;

import java.util.List;
import java.util.Map;

import org.eclipse.jface.text.ITextViewer;

/**
 * The properties of a part, those that its subtype takes.
 */
public class EGLPropertyNameReferenceCompletion extends EGLAbstractReferenceCompletion {
	/**
	 * The keys are lower case so that they match the lowered subtype. A subtype that is not a key
	 * gets no names.
	 */
	private static final Map WORDS = Map.of(
		"sqlrecord", new String[] { "keyItems", "tableNames" },
		"indexedrecord", new String[] { "fileName", "keyItem", "lengthItem", "numElementsItem" },
		"relativerecord", new String[] { "fileName", "keyItem" },
		"serialrecord", new String[] { "fileName", "lengthItem", "numElementsItem" },
		"basiclibrary", new String[] { "alias" },
		"nativelibrary", new String[] { "alias", "callingConvention", "dllName" });

	protected void precompileContexts() {
		addContext("package a; record a type b {");
		addContext("package a; library a type b {");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		IEGLPart part = EGLModelUtility.getPartNode((IEGLDocument) tv.getDocument(), lineOffset);
		// For example, subtype SerialRecord becomes serialrecord and yields fileName, lengthItem
		// and numElementsItem. With no enclosing part, the empty string matches no key.
		String subType = part == null ? "" : part.getSubType().toLowerCase();
		// The cast is needed because the map is raw. An empty array is passed on to the helper
		// when there is no match.
		return getWordProposals(tv, lineOffset, replacement, (String[]) WORDS.getOrDefault(subType, new String[0]));
	}
}
