package com.ibm.etools.egl.core.search;

import org.eclipse.core.resources.IFile;

/**
 * Searches the image for references to parts.
 */
public interface IReferenceSearchFactory {

	/**
	 * @return the files that use a part declared in the given file
	 */
	IFile[] getReferencingFiles(IFile file);
}
