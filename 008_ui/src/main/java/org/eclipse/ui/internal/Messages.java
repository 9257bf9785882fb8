package org.eclipse.ui.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the application menu and its Open button.
 */
public class Messages {

	private static final String BUNDLE_NAME = "org.eclipse.ui.internal.Messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
