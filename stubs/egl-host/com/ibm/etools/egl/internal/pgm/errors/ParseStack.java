// Stand-in for the parse stack of the EGL editor's error-recovering parser. Its state is the kind of
// the innermost open part (a block of if, while, for, foreach, case or try counts as its part),
// the first token of the statement (or part header) being parsed, and that statement's tokens from
// its last "(" or "," on, identifiers, numbers and strings normalised. A ";", "end", "else",
// "otherwise", "onException" or "try", the ")" that closes a function header or a condition, and
// the end of a part header are boundaries. Each distinct state gets a number. A keyword may be
// shifted at the start of a statement (statement keywords in a function, part keywords in a file),
// PRIMITIVE where a declaration's type goes. Like the editor's parser, it also builds the syntax
// nodes of the parts and functions it opens, with their names, subtypes and declarations.
package com.ibm.etools.egl.internal.pgm.errors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.etools.egl.internal.pgm.Node;
import com.ibm.etools.egl.internal.pgm.model.EGLAbstractPart;
import com.ibm.etools.egl.internal.pgm.model.EGLNestedFunction;

public class ParseStack {
	private static final Map<String, Integer> STATES = new HashMap<>();
	private static final List<String> KEYWORDS = Arrays.asList(EGLPartialParser.TERMINALS);
	private static final List<String> BLOCKS = Arrays.asList("if", "while", "for", "foreach", "case", "try");
	private static final List<String> CONDITIONS = Arrays.asList("if", "while", "for", "foreach", "case", "when", "returns");

	private final List<ParseNode> nodes;
	private final List<String> scopes = new ArrayList<>();
	private final List<String> statement = new ArrayList<>();
	private final List<String> words = new ArrayList<>();
	private final List<Node> open = new ArrayList<>();
	private final List<Node> model = new ArrayList<>();
	private boolean header;
	private int parameter;

	ParseStack(List<ParseNode> nodes) {
		this.nodes = new ArrayList<>(nodes);
	}

	public void performAllReductions(int limit) {
	}

	public int getCurrentState() {
		replay();
		String kind = "file";
		for (String scope : scopes)
			kind = scope.equals("block") ? kind : scope;
		int tail = Math.max(statement.lastIndexOf("("), 1);
		String key = kind + "|" + (statement.isEmpty() ? "" : statement.get(0)) + "|"
			+ String.join(" ", statement.subList(Math.min(tail, statement.size()), statement.size()));
		return STATES.computeIfAbsent(key, k -> STATES.size());
	}

	public boolean isTerminalShiftable(int terminal) {
		replay();
		int kindIndex = KEYWORDS.indexOf(scopes.isEmpty() ? "file" : scopes.get(scopes.size() - 1));
		int size = statement.size();
		if (terminal == 45) {
			return size > 0 && statement.get(size - 1).equals("ID") && (size == 1 && !scopes.isEmpty()
				|| size == 2 && statement.get(0).equals("NUM") || header && size > 2 && statement.get(size - 2).equals("("))
				|| size == 2 && statement.get(0).equals("returns");
		}
		if (size > 0)
			return false;
		if (terminal == 44)
			return !scopes.isEmpty();
		if (terminal >= 32 && terminal < 44)
			return scopes.isEmpty() || terminal == 36 && kindIndex > 36 && kindIndex != 42 || terminal == 34 && kindIndex == 35;
		return terminal >= 4 && terminal < 32 && !scopes.isEmpty() && scopes.contains("function");
	}

	public int availableContext() {
		return (int) nodes.stream().filter(node -> !node.isWhiteSpace()).count();
	}

	public ParseNode[] deleteContext(int count) {
		int from = nodes.size();
		for (int i = 0; i < count && from > 0; i++) {
			while (from > 0 && nodes.get(from - 1).isWhiteSpace())
				from--;
			from = Math.max(from - 1, 0);
		}
		List<ParseNode> deleted = new ArrayList<>(nodes.subList(from, nodes.size()));
		nodes.subList(from, nodes.size()).clear();
		return deleted.toArray(new ParseNode[0]);
	}

	/** The parts and functions that the parsed text opens, each after the node that holds it. */
	public List<Node> getModel() {
		replay();
		return model;
	}

	private void replay() {
		scopes.clear();
		open.clear();
		model.clear();
		statement.clear();
		words.clear();
		header = false;
		int depth = 0;
		for (ParseNode node : nodes) {
			if (node.isWhiteSpace())
				continue;
			String text = node.getText().toLowerCase();
			String token = KEYWORDS.contains(text) ? text : Character.isJavaIdentifierStart(text.charAt(0)) ? "ID"
				: Character.isDigit(text.charAt(0)) ? "NUM" : text.startsWith("\"") ? "STRING" : text;
			int size = statement.size();
			if (depth == 0 && token.matches("\\w+") && !token.equals("type") && headerEnds() || token.equals("end")) {
				endStatement();
				depth = 0;
			}
			if (statement.isEmpty()) {
				if (token.equals("end")) {
					if (!scopes.isEmpty()) {
						scopes.remove(scopes.size() - 1);
						Node closed = open.remove(open.size() - 1);
						if (filePart(closed) != null)
							filePart(closed).setEnd(node.getOffset() + 3);
						if (closed != null)
							closed.setEnd(node.getOffset() + 3);
					}
					continue;
				}
				if (token.equals("else") || token.equals("otherwise") || token.equals("onexception"))
					continue;
				int index = KEYWORDS.indexOf(token);
				header = index >= 32 && index < 44;
				if (header) {
					scopes.add(token);
					open.add(open(node.getOffset(), token));
				}
				else if (BLOCKS.contains(token) && scopes.contains("function")) {
					scopes.add("block");
					open.add(null);
				}
				if (token.equals("try"))
					continue;
			}
			else if (header && size == 1 && token.equals("ID")) {
				Node named = open.get(open.size() - 1);
				if (named instanceof EGLNestedFunction)
					((EGLNestedFunction) named).setName(node.getText());
				EGLAbstractPart part = named instanceof EGLAbstractPart ? (EGLAbstractPart) named : filePart(named);
				if (part != null)
					part.setName(node.getText());
			}
			else if (header && (statement.get(size - 1).equals("type") || size == 2 && statement.get(0).equals("dataitem"))
					&& open.get(open.size() - 1) instanceof EGLAbstractPart) {
				((EGLAbstractPart) open.get(open.size() - 1)).setSubType(node.getText());
			}
			statement.add(token.equals(",") ? "(" : token);
			words.add(node.getText());
			depth += token.equals("(") || token.equals("{") ? 1 : token.equals(")") || token.equals("}") ? -1 : 0;
			if (header && statement.get(0).equals("function") && (token.equals(",") && depth == 1 || token.equals(")") && depth == 0))
				declare(parameter, size);
			if (depth == 1 && (token.equals(",") || token.equals("(")))
				parameter = size + 1;
			if (token.equals(";"))
				declare(statement.get(0).equals("NUM") ? 1 : 0, size);
			if (token.equals(";") || depth == 0 && (token.equals("}") && header || token.equals(")")
					&& (CONDITIONS.contains(statement.get(0)) || header && statement.get(0).equals("function")))) {
				endStatement();
			}
		}
		if (depth == 0 && headerEnds()) {
			endStatement();
		}
	}

	/**
	 * A part header other than a function's ends before a word that follows its name, subtype,
	 * parameters or properties; a data item's header holds its primitive type too.
	 */
	private boolean headerEnds() {
		int size = statement.size();
		return header && size > 1 && !scopes.get(scopes.size() - 1).equals("function") && !statement.get(size - 1).equals("type")
			&& !(size == 2 && statement.get(0).equals("dataitem"));
	}

	private Node open(int offset, String partType) {
		Node holder = holder();
		Node part = partType.equals("library") ? new EGLAbstractPart.Library(offset) : new EGLAbstractPart(offset, partType);
		if (partType.equals("function") && holder != null) {
			part = new EGLNestedFunction(offset, partType);
		}
		part.setParent(holder);
		model.add(part);
		if (partType.equals("function") && holder == null) {
			Node function = new EGLNestedFunction(offset, partType);
			function.setParent(part);
			model.add(function);
			return function;
		}
		return part;
	}

	/** The part that a function of the file is too, or null for another node. */
	private static EGLAbstractPart filePart(Node node) {
		return node instanceof EGLNestedFunction && node.getParent() instanceof EGLAbstractPart
			&& ((EGLAbstractPart) node.getParent()).getPartType().equals("function") ? (EGLAbstractPart) node.getParent() : null;
	}

	/** The words from..to of the statement declare a name (the first) of a type (the rest), or use a part. */
	private void declare(int from, int to) {
		Node holder = holder();
		if (to - from == 2 && statement.get(from).equals("use") && holder instanceof EGLAbstractPart) {
			((EGLAbstractPart) holder).getUses().add(words.get(from + 1));
		}
		else if (to - from > 1 && statement.get(from).equals("ID") && statement.get(from + 1).equals("ID") && holder != null) {
			String type = String.join("", words.subList(from + 1, to));
			Map<String, String> declarations = holder instanceof EGLNestedFunction ? ((EGLNestedFunction) holder).getDeclarations()
				: ((EGLAbstractPart) holder).getDeclarations();
			declarations.put(words.get(from), type);
		}
	}

	/** The innermost open part or function (blocks hold none), or null in the file. */
	private Node holder() {
		Node holder = null;
		for (Node node : open)
			holder = node == null ? holder : node;
		return holder;
	}

	private void endStatement() {
		statement.clear();
		words.clear();
		header = false;
	}

	public String toString() {
		replay();
		return scopes + " " + statement;
	}
}
