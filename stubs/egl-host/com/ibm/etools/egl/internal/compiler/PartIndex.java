// Stand-in for the development environment's part index, which its parser fills: which file
// declares which part and which files use it. Here the entries are put in by hand.
package com.ibm.etools.egl.internal.compiler;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;

public class PartIndex {
	private static final Map<String, IFile> declarations = new HashMap<String, IFile>();
	private static final Map<String, Set<IFile>> uses = new HashMap<String, Set<IFile>>();

	public static synchronized void declare(IFile file, String part) {
		declarations.put(part, file);
	}

	public static synchronized void use(IFile file, String part) {
		uses.computeIfAbsent(part, p -> new LinkedHashSet<IFile>()).add(file);
	}

	public static synchronized IFile[] getReferencingFiles(IFile file) {
		Set<IFile> files = new LinkedHashSet<IFile>();
		for (Map.Entry<String, IFile> declaration : declarations.entrySet())
			if (declaration.getValue().equals(file) && uses.containsKey(declaration.getKey()))
				files.addAll(uses.get(declaration.getKey()));
		return files.toArray(new IFile[0]);
	}
}
