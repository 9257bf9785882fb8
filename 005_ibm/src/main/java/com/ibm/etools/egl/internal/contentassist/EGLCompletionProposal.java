package com.ibm.etools.egl.internal.contentassist;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * A proposal of content assist: applying it replaces the typed prefix with the replacement string
 * and puts the caret at the cursor position within it. The display string is the replacement; the
 * additional information describes it. References rank above keywords.
 */
public class EGLCompletionProposal implements ICompletionProposal {
	public static final int REFERENCE_RELEVANCE = 30;
	public static final int KEYWORD_RELEVANCE = 10;

	private String replacementString;
	private String additionalInfo;
	private Image image;
	private int replacementOffset;
	private int replacementLength;
	private int cursorPosition;
	private int relevance;

	public EGLCompletionProposal(ITextViewer viewer, Image image, String replacementString, String additionalInfo,
			int replacementOffset, int replacementLength, int cursorPosition) {
		this(viewer, image, replacementString, additionalInfo, replacementOffset, replacementLength, cursorPosition, REFERENCE_RELEVANCE);
	}

	public EGLCompletionProposal(ITextViewer viewer, Image image, String replacementString, String additionalInfo,
			int replacementOffset, int replacementLength, int cursorPosition, int relevance) {
		this.image = image;
		this.replacementString = replacementString;
		this.additionalInfo = additionalInfo;
		this.replacementOffset = replacementOffset;
		this.replacementLength = replacementLength;
		this.cursorPosition = cursorPosition;
		this.relevance = relevance;
	}

	public void apply(IDocument document) {
		try {
			document.replace(replacementOffset, replacementLength, replacementString);
		}
		catch (BadLocationException e) {
			// The document changed since the proposal was computed; nothing is inserted.
		}
	}

	public Point getSelection(IDocument document) {
		return new Point(replacementOffset + cursorPosition, 0);
	}

	public String getAdditionalProposalInfo() {
		return additionalInfo;
	}

	public String getDisplayString() {
		return replacementString;
	}

	public Image getImage() {
		return image;
	}

	public IContextInformation getContextInformation() {
		return null;
	}

	public int getRelevance() {
		return relevance;
	}
}
