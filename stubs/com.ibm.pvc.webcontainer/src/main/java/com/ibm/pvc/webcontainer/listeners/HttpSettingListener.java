/*
 * STAND-IN for the outside web container's listener interface: services of this type are told
 * the container's settings, among them http.port and https.port as Integer values.
 */
package com.ibm.pvc.webcontainer.listeners;

import java.util.Dictionary;

public interface HttpSettingListener {

	void settingsAdded(String id, Dictionary settings);

	void settingsModified(String id, Dictionary settings);

	void settingsRemoved(String id);
}
