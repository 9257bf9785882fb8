package com.ibm.etools.egl.generation.java;

/**
 * Text helpers of the Java generator.
 */
public class CommonUtilities {

	/** The text with each backslash and double quote escaped by a backslash, as in a Java string literal. */
	public static String addStringEscapes(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
