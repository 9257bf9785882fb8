package com.ibm.etools.egl.core.internal.build.validation;

import com.ibm.etools.egl.core.search.IReferenceSearchFactory;

import java.util.Arrays;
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
	 * Adds to dependents each file that uses a part of the given file. The caller skips the
	 * built files and those that no longer exist, such as the given file itself.
	 */
	public static void searchForDependents(IFile file, IReferenceSearchFactory referenceSearchFactory, HashSet dependents, HashSet builtFiles) {
		dependents.addAll(Arrays.asList(referenceSearchFactory.getReferencingFiles(file)));
	}
}
