package com.ibm.etools.egl.core.internal.build.validation;

import com.ibm.etools.egl.internal.compiler.EGLCompiler;

import org.eclipse.core.resources.IFile;

/**
 * Validates a web services definition file against the parts it names, through the EGL
 * compiler's checking.
 */
public class WSDValidator {

	public void validate(IFile file) {
		EGLCompiler.check(file);
	}
}
