/*
 * STAND-IN for the outside platform's URL provider interface: an application extension may name a
 * provider class that builds its URL from the descriptor.
 */
package com.ibm.eswe.workbench.provider;

import org.eclipse.ui.actions.ApplicationDescriptor;

public interface IUrlProvider {

	/**
	 * @return the URL of the application the descriptor describes
	 */
	String constructUrl(ApplicationDescriptor descriptor);
}
