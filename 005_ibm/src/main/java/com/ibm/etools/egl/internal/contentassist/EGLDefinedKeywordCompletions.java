package com.ibm.etools.egl.internal.contentassist;

import com.ibm.etools.egl.internal.pgm.errors.EGLPartialParser;

/**
 * The keyword completions of content assist, one a terminal of the parser's statement keywords
 * (4 to 31), part keywords (32 to 43) and end (44). A native library holds only function
 * declarations, so there only function and end are proposed.
 */
public class EGLDefinedKeywordCompletions {
	private static EGLKeywordCompletion[] DEFINED_KEYWORD_COMPLETIONS = null;
	private static EGLKeywordCompletion[] NATIVE_LIBRARY_DEFINED_KEYWORD_COMPLETIONS = null;

	public static EGLKeywordCompletion[] getDefinedKeywordCompletions() {
		if (DEFINED_KEYWORD_COMPLETIONS == null) {
			DEFINED_KEYWORD_COMPLETIONS = new EGLKeywordCompletion[41];
			for (int i = 0; i < DEFINED_KEYWORD_COMPLETIONS.length; i++) {
				DEFINED_KEYWORD_COMPLETIONS[i] = new EGLKeywordCompletion(i + 4, EGLPartialParser.TERMINALS[i + 4]);
			}
		}
		return DEFINED_KEYWORD_COMPLETIONS;
	}

	public static EGLKeywordCompletion[] getNativeLibraryDefinedKeywordCompletions() {
		if (NATIVE_LIBRARY_DEFINED_KEYWORD_COMPLETIONS == null) {
			NATIVE_LIBRARY_DEFINED_KEYWORD_COMPLETIONS = new EGLKeywordCompletion[] {
				new EGLKeywordCompletion(36, "function"), new EGLKeywordCompletion(44, "end") };
		}
		return NATIVE_LIBRARY_DEFINED_KEYWORD_COMPLETIONS;
	}
}
