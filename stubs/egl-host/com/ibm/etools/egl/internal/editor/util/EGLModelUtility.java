// Stand-in for the EGL editor's model utility: the part that holds an offset of a document.
package com.ibm.etools.egl.internal.editor.util;

import com.ibm.etools.egl.internal.pgm.EGLDocument;
import com.ibm.etools.egl.internal.pgm.IEGLDocument;
import com.ibm.etools.egl.internal.pgm.INode;
import com.ibm.etools.egl.internal.pgm.model.IEGLPart;

public class EGLModelUtility {
	public static IEGLPart getPartNode(IEGLDocument document, int offset) {
		INode node = ((EGLDocument) document).getNodeAtOffset(offset);
		while (node != null && !(node instanceof IEGLPart))
			node = node.getParent();
		return (IEGLPart) node;
	}
}
