// Stand-in for the EGL development environment's syntax tree node type (its parser's, not this
// repository's): where a node starts and the node that holds it.
package com.ibm.etools.egl.internal.pgm;

public interface INode {
	public int getOffset();

	public INode getParent();
}
