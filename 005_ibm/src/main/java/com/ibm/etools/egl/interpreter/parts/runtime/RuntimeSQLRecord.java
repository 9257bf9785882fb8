package com.ibm.etools.egl.interpreter.parts.runtime;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.server.sql.JdbcRecord2;

/**
 * The runtime record of an SQL record that the interpreter runs.
 */
public class RuntimeSQLRecord extends JdbcRecord2 {
	public RuntimeSQLRecord(String name, App app) {
		super(name, app, 0, 0);
	}
}
