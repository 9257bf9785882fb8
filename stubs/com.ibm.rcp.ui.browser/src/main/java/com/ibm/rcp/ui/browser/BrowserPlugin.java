/*
 * STAND-IN for the outside managed browser: keeps the input of each browser view, by the view's
 * secondary id, until the view opens.
 */
package com.ibm.rcp.ui.browser;

import java.util.HashMap;
import java.util.Map;

public class BrowserPlugin {

	private static final Map<String, BrowserInput> inputs = new HashMap<String, BrowserInput>();

	public static synchronized void setBrowserInput(String id, BrowserInput input) {
		inputs.put(id, input);
	}

	static synchronized BrowserInput getBrowserInput(String id) {
		return inputs.get(id);
	}
}
