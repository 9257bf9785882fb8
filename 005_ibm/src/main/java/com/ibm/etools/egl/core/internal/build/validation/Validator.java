package com.ibm.etools.egl.core.internal.build.validation;

import com.ibm.etools.egl.internal.compiler.EGLCompiler;

import org.eclipse.core.resources.IFile;

/**
 * Validates an EGL file by handing it to the EGL compiler's checking.
 */
public class Validator {

	public void validate(IFile file) {
		EGLCompiler.check(file);
	}
}
