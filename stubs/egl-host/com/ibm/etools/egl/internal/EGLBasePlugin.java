// Stand-in for the EGL development environment's base plug-in: its preference store, held in
// memory, with every preference at its default (false for VAGCompatibilityOption).
package com.ibm.etools.egl.internal;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public class EGLBasePlugin {
	private static final EGLBasePlugin PLUGIN = new EGLBasePlugin();
	private final IPreferenceStore store = new PreferenceStore();

	public static EGLBasePlugin getPlugin() {
		return PLUGIN;
	}

	public IPreferenceStore getPreferenceStore() {
		return store;
	}
}
