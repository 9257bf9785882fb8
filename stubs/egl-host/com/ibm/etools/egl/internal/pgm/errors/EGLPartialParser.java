// Stand-in for the EGL editor's error-recovering parser, which the development environment builds
// from the EGL grammar. It holds no grammar: the parse stack it returns derives its state from the
// tokens since the last statement or part boundary (see ParseStack), so that a context parsed the
// same way matches the same position in the user's text. TERMINALS numbers its terminals.
package com.ibm.etools.egl.internal.pgm.errors;

public class EGLPartialParser {
	public static final String[] TERMINALS = { "EOF", "ID", "NUM", "STRING",
		// statement keywords, 4 to 31
		"add", "call", "case", "close", "continue", "converse", "delete", "display", "execute", "exit", "for",
		"foreach", "forward", "get", "goto", "if", "move", "open", "openui", "prepare", "print", "replace",
		"return", "set", "show", "transfer", "try", "while",
		// part keywords, 32 to 43
		"dataitem", "datatable", "form", "formgroup", "function", "handler", "interface", "library",
		"pagehandler", "program", "record", "service",
		"end", "PRIMITIVE",
		"import", "package", "else", "otherwise", "when", "onexception", "type", "returns", "use", "embed",
		"extends", "implements", "to", "from", "by", "with", "into", "using", "usingkeys", "usingpcb",
		"passing", "returning", "next", "absolute", "relative", "in", "is", "not", "like", "matches", "and",
		"or", "stack", "run", "url", "bind", "onevent" };

	public ParseStack parse(TokenStream stream) {
		return new ParseStack(stream.getNodes());
	}
}
