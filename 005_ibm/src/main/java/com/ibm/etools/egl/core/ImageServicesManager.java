package com.ibm.etools.egl.core;

import com.ibm.etools.egl.core.image.common.IImage;
import com.ibm.etools.egl.internal.compiler.PartIndex;

/**
 * Hands out the image of the workspace's EGL parts. Its reference search asks the development
 * environment's part index.
 */
public class ImageServicesManager {

	private static final ImageServicesManager servicesManager = new ImageServicesManager();

	private final IImage staticImage = () -> PartIndex::getReferencingFiles;

	public static ImageServicesManager getServicesManager() {
		return servicesManager;
	}

	public IImage getStaticImage() {
		return staticImage;
	}
}
