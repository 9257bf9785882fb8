// Stand-in for the EGL compiler's bound syntax tree: an event block of openUI, its kind (5 on a key,
// 6 on a menu item, 7 before and 8 after openUI, 10 before and 11 after a field, 9 before and 1 after
// a row, 2 before and 4 after an insert, 3 before and 12 after a delete, as the compiler numbers
// them), the keys, menu items or fields it is for and its statements.
package com.ibm.etools.egl.internal.compiler.ast.statements;

import java.util.List;

public class EventBlock {
	private final int kind;
	private final DataRefOrLiteral[] dataRefs;
	private final List statements;

	public EventBlock(int kind, DataRefOrLiteral[] dataRefs, List statements) {
		this.kind = kind;
		this.dataRefs = dataRefs;
		this.statements = statements;
	}

	public int getKind() {
		return kind;
	}

	public DataRefOrLiteral[] getDataRefs() {
		return dataRefs;
	}

	public List getStatements() {
		return statements;
	}
}
