/*
 * Offers the openUI event names as keyword completions once the parenthesis after onEvent is open.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * The events of openUI.
 */
public class EGLOpenUIOnEventStatementReferenceCompletion extends EGLAbstractReferenceCompletion {
	/**
	 * The proposals come only from this array, so an event name must be added here to be offered.
	 * The names are upper case and kept in alphabetical order.
	 */
	private static final String[] WORDS = { "AFTER_DELETE", "AFTER_FIELD", "AFTER_INSERT", "AFTER_OPENUI", "AFTER_ROW", "BEFORE_DELETE", "BEFORE_FIELD", "BEFORE_INSERT", "BEFORE_OPENUI", "BEFORE_ROW", "MENU_ACTION", "ON_KEY" };

	protected void precompileContexts() {
		addContext("package a; function a() openUI a onEvent(");
	}

	/**
	 * The fixed words are matched against the typed prefix by the inherited word helper.
	 */
	protected List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset) {
		return getWordProposals(tv, lineOffset, replacement, WORDS);
	}
}
