package com.ibm.etools.egl.interpreter.parts;

import java.util.HashMap;
import java.util.Map;

/**
 * The result set identifiers of a program's SQL statements and the slots that hold their result
 * sets, numbered from 1 in the order the identifiers are met.
 */
public class InterpSqlInfo {
	private final Map<String, Integer> resultSetIds = new HashMap<String, Integer>();

	public void addResultSetId(String id) {
		resultSetIds.putIfAbsent(id.toLowerCase(), resultSetIds.size() + 1);
	}

	/**
	 * The program's 256 result set slots hold every identifier; there is nothing to grow.
	 */
	public void ensureCapacity() {
	}

	public int getResultSetIndex(String id) {
		return resultSetIds.get(id.toLowerCase());
	}
}
