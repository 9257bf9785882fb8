// Stand-in for the EGL editor's document type.
package com.ibm.etools.egl.internal.pgm;

import org.eclipse.jface.text.IDocument;

public interface IEGLDocument extends IDocument {
}
