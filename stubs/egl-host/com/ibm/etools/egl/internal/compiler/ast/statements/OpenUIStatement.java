// Stand-in for the EGL compiler's bound syntax tree: openUI of the openable elements, bound to the
// bindings, with its event blocks; the options named (displayOnly, setInitial, construct,
// bindByName, allowAppend, allowDelete, allowInsert) are on.
package com.ibm.etools.egl.internal.compiler.ast.statements;

import java.util.Arrays;
import java.util.List;

public class OpenUIStatement extends Statement {
	private final AssignmentSource[] openableElements;
	private final AssignmentSource[] bindings;
	private final EventBlock[] eventBlocks;
	private final List<String> options;

	public OpenUIStatement(AssignmentSource[] openableElements, AssignmentSource[] bindings, EventBlock[] eventBlocks, String... options) {
		this.openableElements = openableElements;
		this.bindings = bindings;
		this.eventBlocks = eventBlocks;
		this.options = Arrays.asList(options);
	}

	public AssignmentSource[] getOpenableElements() {
		return openableElements;
	}

	public AssignmentSource[] getBindings() {
		return bindings;
	}

	public EventBlock[] getEventBlocks() {
		return eventBlocks;
	}

	public boolean isDisplayOnly() {
		return options.contains("displayOnly");
	}

	public boolean isSetInitial() {
		return options.contains("setInitial");
	}

	public boolean isConstruct() {
		return options.contains("construct");
	}

	public boolean isBindByName() {
		return options.contains("bindByName");
	}

	public boolean isAllowAppend() {
		return options.contains("allowAppend");
	}

	public boolean isAllowDelete() {
		return options.contains("allowDelete");
	}

	public boolean isAllowInsert() {
		return options.contains("allowInsert");
	}
}
