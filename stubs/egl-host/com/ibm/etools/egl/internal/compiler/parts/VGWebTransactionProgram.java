// Stand-in for the EGL compiler's bound parts: a web transaction program: its global declarations, main function, input record, input UI record, message table and parameters.
package com.ibm.etools.egl.internal.compiler.parts;

import java.util.List;

public class VGWebTransactionProgram extends Function {
	private final Function mainFunction;
	private final Record inputRecord;
	private final VGUIRecord inputUIRecord;
	private final DataTable msgTable;
	private final Data[] parameters;

	public VGWebTransactionProgram(String name, List declarations, Function mainFunction, Record inputRecord,
			VGUIRecord inputUIRecord, DataTable msgTable, Data... parameters) {
		super(name, declarations, mainFunction.getStatements());
		this.mainFunction = mainFunction;
		this.inputRecord = inputRecord;
		this.inputUIRecord = inputUIRecord;
		this.msgTable = msgTable;
		this.parameters = parameters;
	}

	public Function getMainFunction() {
		return mainFunction;
	}

	public Record getInputRecord() {
		return inputRecord;
	}

	public VGUIRecord getInputUIRecord() {
		return inputUIRecord;
	}

	public DataTable getMsgTable() {
		return msgTable;
	}

	public Data[] getParameters() {
		return parameters;
	}
}
