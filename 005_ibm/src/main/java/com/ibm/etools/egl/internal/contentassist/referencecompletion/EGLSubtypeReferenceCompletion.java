/*
 * Offers the subtype keywords that may follow type in a part header. The parse state picks one row
 * of a fixed table, one row for each kind of part.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The subtypes of a part after type: a context and its subtypes for each kind of part.
 */
public class EGLSubtypeReferenceCompletion extends EGLAbstractReferenceCompletion {
	/**
	 * The five rows line up in order with the five contexts below: record, program, library, form
	 * and handler. Reordering either one breaks the pairing.
	 */
	private static final String[][] SUBTYPES = {
		{ "basicRecord", "consoleForm", "DLISegment", "indexedRecord", "mqRecord", "relativeRecord", "serialRecord", "sqlRecord", "VGUIRecord" },
		{ "basicProgram", "textUIProgram", "VGWebTransaction" },
		{ "basicLibrary", "nativeLibrary" },
		{ "printForm", "textForm" },
		{ "JSFHandler", "jasperReport" } };

	protected void precompileContexts() {
		addContext("package a; record a type");
		addContext("package a; program a type");
		addContext("package a; library a type");
		addContext("package a; form a type");
		addContext("package a; handler a type");
	}

	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		// The row is the position of the current parse state in validStates. For example, a state
		// matching the library context gives row 2, so basicLibrary and nativeLibrary are
		// proposed.
		int kind = validStates.indexOf(Integer.valueOf(parseStack.getCurrentState()));
		return getWordProposals(tv, lineOffset, replacement, SUBTYPES[kind]);
	}
}
