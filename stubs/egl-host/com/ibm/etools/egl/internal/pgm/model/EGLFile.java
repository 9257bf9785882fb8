// Stand-in for the EGL development environment's syntax tree class EGLFile: contents: package declaration, imports, parts.
package com.ibm.etools.egl.internal.pgm.model;

import com.ibm.etools.egl.internal.pgm.Node;
import java.util.Iterator;

public class EGLFile extends com.ibm.etools.egl.internal.pgm.ast.EGLFileNode {
	public EGLFile(int offset, String text, Object... contents) {
		super(offset, text, contents);
	}

	public Node getPackageDeclaration() {
		return (Node) contents[0];
	}

	public Iterator getImportStatementIterator() {
		return iterator(1);
	}
}
