package com.ibm.etools.egl.interpreter.parts.runtime;

import com.ibm.javart.v6.MessageTable;
import com.ibm.javart.v6.server.ServerApp;
import com.ibm.javart.v6.server.ServerRunUnit;

/**
 * The runtime app of a program that the interpreter runs, with its message table.
 */
public class RuntimeApp extends ServerApp {
	private MessageTable messageTable;

	public RuntimeApp(String name, ServerRunUnit runUnit) {
		super(name, 0, runUnit);
	}

	public void setMessageTable(MessageTable messageTable) {
		this.messageTable = messageTable;
	}

	public MessageTable getMessageTable() {
		return messageTable;
	}
}
