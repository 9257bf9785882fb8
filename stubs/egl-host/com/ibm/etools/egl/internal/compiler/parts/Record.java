// Stand-in for the EGL compiler's bound parts: a record: its items and its file organization (basic, indexed or relative), with the file and the key or record number item of a file record.
package com.ibm.etools.egl.internal.compiler.parts;

public class Record extends Data {
	private final String organization;
	private final String fileName;
	private final DataItem keyItem;
	private final Data[] items;

	public Record(String name, String organization, String fileName, DataItem keyItem, Data... items) {
		super(name);
		this.organization = organization;
		this.fileName = fileName;
		this.keyItem = keyItem;
		this.items = items;
	}

	public String getOrganization() {
		return organization;
	}

	public String getFileName() {
		return fileName;
	}

	public DataItem getKeyItem() {
		return keyItem;
	}

	public Data[] getItems() {
		return items;
	}
}
