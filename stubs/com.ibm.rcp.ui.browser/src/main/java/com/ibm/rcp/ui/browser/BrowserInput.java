/*
 * STAND-IN for the outside managed browser: the configuration a browser view is opened with, such
 * as its title, initialURL and which of its parts show.
 */
package com.ibm.rcp.ui.browser;

import java.util.Map;

public class BrowserInput {

	private final Map configuration;

	public BrowserInput(Map configuration) {
		this.configuration = configuration;
	}

	Map getConfiguration() {
		return configuration;
	}
}
