/*
 * Adds the point after show ... returning to as a context; the proposals come from the inherited
 * program-or-transfer name completion.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

/**
 * Show ... returning to programName.
 */
public class EGLShowReturningToStatementReferenceCompletion extends EGLAbstractProgramOrTransferNameReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() show a returning to");
	}
}
