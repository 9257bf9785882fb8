// Stand-in for a token node of the EGL editor's error-recovering parser: its text, its place in the
// document text, and whether it is whitespace (or a comment).
package com.ibm.etools.egl.internal.pgm.errors;

public class ParseNode {
	private final String text;
	private final int offset;
	private final boolean whiteSpace;

	public ParseNode(String text, int offset, boolean whiteSpace) {
		this.text = text;
		this.offset = offset;
		this.whiteSpace = whiteSpace;
	}

	public String getText() {
		return text;
	}

	public int getOffset() {
		return offset;
	}

	public boolean isWhiteSpace() {
		return whiteSpace;
	}
}
