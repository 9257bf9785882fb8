// Stand-in for the EGL compiler's bound parts: a data table and its columns.
package com.ibm.etools.egl.internal.compiler.parts;

public class DataTable extends Data {
	private final Data[] columns;

	public DataTable(String name, Data... columns) {
		super(name);
		this.columns = columns;
	}

	public Data[] getColumns() {
		return columns;
	}
}
