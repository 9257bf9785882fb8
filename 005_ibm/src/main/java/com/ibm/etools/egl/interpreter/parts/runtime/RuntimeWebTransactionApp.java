package com.ibm.etools.egl.interpreter.parts.runtime;

import com.ibm.javart.v6.WorkingStorageRecord;
import com.ibm.javart.v6.server.ServerRunUnit;

/**
 * The runtime app of a web transaction, with the record its input arrives in.
 */
public class RuntimeWebTransactionApp extends RuntimeCalledApp {
	private WorkingStorageRecord inputRecord;

	public RuntimeWebTransactionApp(String name, ServerRunUnit runUnit) {
		super(name, runUnit);
	}

	public void setInputRecord(WorkingStorageRecord inputRecord) {
		this.inputRecord = inputRecord;
	}

	public WorkingStorageRecord getInputRecord() {
		return inputRecord;
	}
}
