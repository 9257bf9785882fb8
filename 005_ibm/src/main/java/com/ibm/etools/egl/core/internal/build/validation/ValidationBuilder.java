package com.ibm.etools.egl.core.internal.build.validation;

import com.ibm.etools.egl.core.search.IReferenceSearchFactory;

import java.util.HashSet;

import org.eclipse.core.resources.IFile;

/**
 * Keeps the files validated during one auto-build and finds the files that depend on a file.
 */
public class ValidationBuilder {

	private static HashSet builtFiles = new HashSet();

	/**
	 * Starts a new auto-build: no file is validated yet.
	 */
	public static void initialize() {
		builtFiles = new HashSet();
	}

	public static HashSet getBuiltFiles() {
		return builtFiles;
	}

	/**
	 * Adds to dependents each file that uses a part of the given file and is not built yet.
	 */
	public static void searchForDependents(IFile file, IReferenceSearchFactory referenceSearchFactory, HashSet dependents, HashSet builtFiles) {
		IFile[] referencingFiles = referenceSearchFactory.getReferencingFiles(file);
		for (int i = 0; i < referencingFiles.length; i++)
			if (!referencingFiles[i].equals(file) && !builtFiles.contains(referencingFiles[i]))
				dependents.add(referencingFiles[i]);
	}
}
