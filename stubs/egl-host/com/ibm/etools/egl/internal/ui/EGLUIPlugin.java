// Stand-in for the EGL development environment's UI plug-in, whose resource bundle of user texts is
// not part of this repository: a resource string is its key.
package com.ibm.etools.egl.internal.ui;

public class EGLUIPlugin {
	public static String getResourceString(String key) {
		return key;
	}
}
