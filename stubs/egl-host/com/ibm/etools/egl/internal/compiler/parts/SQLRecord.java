// Stand-in for the EGL compiler's bound parts: a record read and written with SQL.
package com.ibm.etools.egl.internal.compiler.parts;

public class SQLRecord extends Record {
	public SQLRecord(String name, Data... items) {
		super(name, "sql", null, null, items);
	}
}
