// Stand-in for the token stream of the EGL editor's error-recovering parser: the text split into
// whitespace and comments, strings, words and numbers, and single punctuation (two characters for
// comparison operators). Once told to skip its prefix, a word that ends the text (the word being
// typed at the caret) is held back from the parser as the prefix.
package com.ibm.etools.egl.internal.pgm.errors;

import java.util.ArrayList;
import java.util.List;

public class TokenStream {
	private final List<ParseNode> nodes = new ArrayList<>();
	private final List<ParseNode> prefixNodes = new ArrayList<>();

	public TokenStream(String text) {
		int i = 0;
		while (i < text.length()) {
			int start = i;
			char c = text.charAt(i);
			boolean space = false;
			if (Character.isWhitespace(c)) {
				while (i < text.length() && Character.isWhitespace(text.charAt(i)))
					i++;
				space = true;
			}
			else if (text.startsWith("//", i)) {
				i = text.indexOf('\n', i) < 0 ? text.length() : text.indexOf('\n', i);
				space = true;
			}
			else if (text.startsWith("/*", i)) {
				i = text.indexOf("*/", i + 2) < 0 ? text.length() : text.indexOf("*/", i + 2) + 2;
				space = true;
			}
			else if (c == '"') {
				i = text.indexOf('"', i + 1) < 0 ? text.length() : text.indexOf('"', i + 1) + 1;
			}
			else if (Character.isJavaIdentifierPart(c)) {
				while (i < text.length() && Character.isJavaIdentifierPart(text.charAt(i)))
					i++;
			}
			else {
				i += i + 1 < text.length() && "=<>!".indexOf(c) >= 0 && text.charAt(i + 1) == '=' ? 2 : 1;
			}
			nodes.add(new ParseNode(text.substring(start, i), start, space));
		}
	}

	public void skipPrefix() {
		if (!nodes.isEmpty() && Character.isJavaIdentifierPart(nodes.get(nodes.size() - 1).getText().charAt(0))
				&& !nodes.get(nodes.size() - 1).isWhiteSpace()) {
			prefixNodes.add(nodes.remove(nodes.size() - 1));
		}
	}

	public List getPrefixNodes() {
		return prefixNodes;
	}

	List<ParseNode> getNodes() {
		return nodes;
	}
}
