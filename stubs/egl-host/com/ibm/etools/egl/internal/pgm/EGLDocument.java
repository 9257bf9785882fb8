// Stand-in for the EGL editor's document: a jface text document whose syntax nodes (parts and
// functions, with their declarations) the stand-in parser builds from its whole text on request.
package com.ibm.etools.egl.internal.pgm;

import com.ibm.etools.egl.internal.pgm.errors.EGLPartialParser;
import com.ibm.etools.egl.internal.pgm.errors.TokenStream;

import java.util.List;

import org.eclipse.jface.text.Document;

public class EGLDocument extends Document implements IEGLDocument {
	public EGLDocument(String text) {
		super(text);
	}

	/** The parts and functions of the document, each after the node that holds it. */
	public List<Node> getNodes() {
		return new EGLPartialParser().parse(new TokenStream(get())).getModel();
	}

	/** The innermost part or function whose text holds the offset, or null. */
	public INode getNodeAtOffset(int offset) {
		INode found = null;
		for (Node node : getNodes()) {
			if (node.getOffset() <= offset && offset <= node.getEnd())
				found = node;
		}
		return found;
	}
}
