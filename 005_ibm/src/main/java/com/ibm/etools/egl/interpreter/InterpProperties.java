package com.ibm.etools.egl.interpreter;

/**
 * The debugger's options for a run: the database system whose SQL the program uses
 * (DB2, ORACLE, INFORMIX, SQLSERVER, ...).
 */
public class InterpProperties {
	private final String dbms;

	public InterpProperties(String dbms) {
		this.dbms = dbms;
	}

	public String getDbms() {
		return dbms;
	}
}
