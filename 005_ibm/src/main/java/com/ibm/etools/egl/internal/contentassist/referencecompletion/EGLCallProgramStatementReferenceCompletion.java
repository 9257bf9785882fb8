/*
 * Matches the parser state right after call and proposes programs.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

/**
 * Call programName.
 */
public class EGLCallProgramStatementReferenceCompletion extends EGLAbstractProgramOrTransferNameReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() call");
	}
}
