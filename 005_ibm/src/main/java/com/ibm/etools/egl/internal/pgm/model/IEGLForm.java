package com.ibm.etools.egl.internal.pgm.model;

import com.ibm.etools.egl.internal.pgm.ast.EGLAbstractNameNode;

/**
 * A form part, top-level or nested in a form group.
 */
public interface IEGLForm {
	public boolean isPublic();
	public EGLAbstractNameNode getName();
	public String getFormType();
}
