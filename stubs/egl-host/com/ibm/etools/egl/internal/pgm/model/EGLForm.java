// Stand-in for the EGL development environment's syntax tree class EGLForm: contents: name, form content, form type, whether public.
package com.ibm.etools.egl.internal.pgm.model;

import com.ibm.etools.egl.internal.pgm.ast.EGLAbstractNameNode;

public class EGLForm extends com.ibm.etools.egl.internal.pgm.ast.EGLFormNode implements IEGLForm {
	public EGLForm(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public EGLAbstractNameNode getName() {
		return (EGLAbstractNameNode) contents[0];
	}

	public String getFormType() {
		return (String) contents[2];
	}

	public boolean isPublic() {
		return (Boolean) contents[3];
	}
}
