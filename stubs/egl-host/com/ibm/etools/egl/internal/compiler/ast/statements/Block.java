// Stand-in for the EGL compiler's bound syntax tree: a list of statements run in order.
package com.ibm.etools.egl.internal.compiler.ast.statements;

import java.util.List;

public class Block extends Statement {
	private final List body;

	public Block(List body) {
		this.body = body;
	}

	public List getBody() {
		return body;
	}
}
