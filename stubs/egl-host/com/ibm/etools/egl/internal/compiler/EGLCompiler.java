// Stand-in for the EGL compiler of the development environment, which checks a file's parts and
// marks its problems. Here it only records each file handed to it, in order.
package com.ibm.etools.egl.internal.compiler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class EGLCompiler {
	public static final List<IFile> checked = new ArrayList<IFile>();

	public static synchronized void check(IFile file) {
		checked.add(file);
	}
}
