package com.ibm.etools.egl.core.image.common;

import com.ibm.etools.egl.core.search.IReferenceSearchFactory;

/**
 * The image of the workspace's EGL parts, as other tools see it.
 */
public interface IImage {
	IReferenceSearchFactory getReferenceSearchFactory();
}
