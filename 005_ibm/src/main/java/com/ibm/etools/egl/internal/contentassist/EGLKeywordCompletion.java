package com.ibm.etools.egl.internal.contentassist;

import com.ibm.etools.egl.internal.pgm.errors.ParseNode;
import com.ibm.etools.egl.internal.pgm.errors.ParseStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.ITextViewer;

/**
 * Proposes a keyword where the parser could shift its terminal next and the keyword begins with
 * the typed prefix. The terminal PRIMITIVE stands for the primitive type names: where a loose type
 * is allowed (a function parameter) the bare name is proposed, elsewhere a type that takes a length
 * gets its parentheses with the caret inside.
 */
public class EGLKeywordCompletion {
	private static final String[] PRIMITIVES = { "any", "bigint", "bin", "blob", "boolean", "char", "clob", "date",
		"dbchar", "decimal", "float", "hex", "int", "interval", "mbchar", "money", "num", "numc", "pacf",
		"smallfloat", "smallint", "string", "time", "timestamp", "unicode" };
	private static final List WITH_LENGTH = Arrays.asList("bin", "char", "dbchar", "decimal", "hex",
		"mbchar", "money", "num", "numc", "pacf", "unicode");

	private int terminal;
	private String keyword;

	public EGLKeywordCompletion(int terminal, String keyword) {
		this.terminal = terminal;
		this.keyword = keyword;
	}

	/**
	 * The VAG compatibility option admits no other keywords than these here.
	 */
	public List computeCompletionProposals(ParseStack stack, List prefixNodes, ITextViewer viewer, int offset,
			boolean vagCompatibility, boolean isLoose) {
		List proposals = new ArrayList();
		if (!stack.isTerminalShiftable(terminal)) {
			return proposals;
		}
		StringBuffer prefix = new StringBuffer();
		for (Iterator iter = prefixNodes.iterator(); iter.hasNext();) {
			prefix.append(((ParseNode) iter.next()).getText());
		}
		String typed = prefix.toString().trim();
		String[] words = keyword.equals("PRIMITIVE") ? PRIMITIVES : new String[] { keyword };
		for (int i = 0; i < words.length; i++) {
			if (words[i].toLowerCase().startsWith(typed.toLowerCase())) {
				boolean parentheses = words == PRIMITIVES && !isLoose && WITH_LENGTH.contains(words[i]);
				String replacement = parentheses ? words[i] + "()" : words[i];
				proposals.add(new EGLCompletionProposal(viewer, null, replacement, null, offset - typed.length(), typed.length(),
					parentheses ? replacement.length() - 1 : replacement.length(), EGLCompletionProposal.KEYWORD_RELEVANCE));
			}
		}
		return proposals;
	}
}
