package com.ibm.etools.egl.internal.util;

/**
 * The file extensions of EGL source files and of web services definition files.
 */
public class EGLFileExtensionUtility {

	private static final String EGL_FILE_EXTENSION = "egl";

	private static final String EGL_WEB_SERVICES_DEFINITION_FILE_EXTENSION = "wsd";

	public static String getEGLFileExtension() {
		return EGL_FILE_EXTENSION;
	}

	public static String getEGLWebServicesDefinitionFileExtension() {
		return EGL_WEB_SERVICES_DEFINITION_FILE_EXTENSION;
	}

	public static boolean isValidEGLFileExtension(String extension) {
		return EGL_FILE_EXTENSION.equalsIgnoreCase(extension);
	}
}
