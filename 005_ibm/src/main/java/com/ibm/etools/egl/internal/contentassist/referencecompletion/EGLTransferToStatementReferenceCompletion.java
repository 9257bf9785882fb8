/*
 * Adds the points after transfer to program and transfer to transaction as contexts; the name
 * proposals are inherited.
 */
package com.ibm.etools.egl.internal.contentassist.referencecompletion;

/**
 * Transfer to programName.
 */
public class EGLTransferToStatementReferenceCompletion extends EGLAbstractProgramOrTransferNameReferenceCompletion {
	protected void precompileContexts() {
		addContext("package a; function a() transfer to program");
		addContext("package a; function a() transfer to transaction");
	}
}
