package com.ibm.etools.egl.internal.contentassist.referencecompletion;

import com.ibm.etools.egl.internal.contentassist.EGLCompletionProposal;
import com.ibm.etools.egl.internal.contentassist.proposalhandlers.EGLDeclarationProposalHandler;
import com.ibm.etools.egl.internal.editor.util.EGLModelUtility;
import com.ibm.etools.egl.internal.pgm.EGLDocument;
import com.ibm.etools.egl.internal.pgm.IEGLDocument;
import com.ibm.etools.egl.internal.pgm.INode;
import com.ibm.etools.egl.internal.pgm.errors.EGLPartialParser;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;
import com.ibm.etools.egl.internal.pgm.errors.TokenStream;
import com.ibm.etools.egl.internal.pgm.model.IEGLFunction;
import com.ibm.etools.egl.internal.pgm.model.IEGLPart;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.ui.IEditorPart;

/**
 * A reference completion proposes the parts and variables that fit one grammatical position. Its
 * contexts are EGL texts that end at that position; each is parsed once, when the completion is
 * made, and the parser state it leaves is a valid state. Proposals are computed only when the
 * parse stack of the user's text is in one of them.
 */
public abstract class EGLAbstractReferenceCompletion {
	/** The parser states of the contexts, as Integers in the order they were added. */
	protected List validStates = new ArrayList();
	/** The editor of the current request. */
	protected IEditorPart editor;

	public EGLAbstractReferenceCompletion() {
		precompileContexts();
	}

	protected abstract void precompileContexts();

	protected abstract List returnCompletionProposals(ParseStack parseStack, String replacement, ITextViewer tv, int lineOffset);

	protected void addContext(String context) {
		ParseStack stack = new EGLPartialParser().parse(new TokenStream(context));
		stack.performAllReductions(40);
		validStates.add(Integer.valueOf(stack.getCurrentState()));
	}

	protected boolean isState(ParseStack parseStack, int state) {
		return parseStack.getCurrentState() == state;
	}

	public List computeCompletionProposals(ParseStack parseStack, String prefix, ITextViewer viewer, int documentOffset,
			IEditorPart editor) {
		this.editor = editor;
		if (validStates.contains(Integer.valueOf(parseStack.getCurrentState()))) {
			return returnCompletionProposals(parseStack, prefix, viewer, documentOffset);
		}
		return new ArrayList();
	}

	/**
	 * The function that holds the offset (index 0) and its part (index 1), or an empty list outside
	 * a function.
	 */
	protected List getParts(ITextViewer viewer, int documentOffset) {
		List parts = new ArrayList();
		INode node = ((EGLDocument) viewer.getDocument()).getNodeAtOffset(documentOffset);
		while (node != null && !(node instanceof IEGLFunction)) {
			node = node.getParent();
		}
		INode part = node;
		while (part != null && !(part instanceof IEGLPart)) {
			part = part.getParent();
		}
		if (part != null) {
			parts.add(node);
			parts.add(part);
		}
		return parts;
	}

	/** The variables of the function at the offset whose type is a record of the kinds the flags name. */
	protected List getRecordProposals(ITextViewer viewer, int documentOffset, String replacement, int flags) {
		EGLDeclarationProposalHandler handler = getDeclarationHandler(viewer, documentOffset, replacement);
		return handler == null ? new ArrayList() : handler.getRecordProposals(flags);
	}

	/** The variables (and record items) of the function at the offset whose type is a data item of the kinds the flags name. */
	protected List getDataItemProposals(ITextViewer viewer, int documentOffset, String replacement, int flags) {
		EGLDeclarationProposalHandler handler = getDeclarationHandler(viewer, documentOffset, replacement);
		return handler == null ? new ArrayList() : handler.getDataItemProposals(flags);
	}

	/** The declaration handler of the function at the offset and its part, or null outside a function. */
	private EGLDeclarationProposalHandler getDeclarationHandler(ITextViewer viewer, int documentOffset, String replacement) {
		List parts = getParts(viewer, documentOffset);
		return parts.isEmpty() ? null : new EGLDeclarationProposalHandler(viewer, documentOffset, replacement,
			(IEGLPart) parts.get(1), (IEGLFunction) parts.get(0));
	}

	/**
	 * The data items that the part at the offset declares (a record's items), not qualified, where
	 * the property being given takes items (keyItem, keyItems, lengthItem, ...).
	 */
	protected List getPartDataItemProposals(ITextViewer viewer, int documentOffset, String replacement) {
		IEGLPart part = EGLModelUtility.getPartNode((IEGLDocument) viewer.getDocument(), documentOffset);
		Matcher property = Pattern.compile("(\\w+)\\s*=[^=]*$").matcher(viewer.getDocument().get().substring(0, documentOffset));
		if (part != null && property.find() && property.group(1).toLowerCase().matches(".*items?")) {
			return new EGLDeclarationProposalHandler(viewer, documentOffset, replacement, part, null)
				.getDataItemProposals(EGLDeclarationProposalHandler.ALL_DATAITEMS, false);
		}
		return new ArrayList();
	}

	/** The words that begin with the typed prefix (ignoring case), proposed as they are. */
	protected List getWordProposals(ITextViewer viewer, int documentOffset, String replacement, String[] words) {
		List proposals = new ArrayList();
		for (int i = 0; i < words.length; i++) {
			if (words[i].toUpperCase().startsWith(replacement.toUpperCase())) {
				proposals.add(new EGLCompletionProposal(viewer, null, words[i], null, documentOffset - replacement.length(),
					replacement.length(), words[i].length()));
			}
		}
		return proposals;
	}

	/** The data items, then the records, that the function at the offset can use. */
	protected List getVariableProposals(ITextViewer viewer, int documentOffset, String replacement) {
		List proposals = getDataItemProposals(viewer, documentOffset, replacement, EGLDeclarationProposalHandler.ALL_DATAITEMS);
		proposals.addAll(getRecordProposals(viewer, documentOffset, replacement, EGLDeclarationProposalHandler.ALL_RECORDS));
		return proposals;
	}
}
