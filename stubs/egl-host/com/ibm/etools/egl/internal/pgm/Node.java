// Stand-in for a node of the EGL editor's syntax tree, which the development environment's parser
// builds: an offset, a text and the node's contents (sub-nodes or lists of them) in the order its
// kind reads them. swapWith exchanges all three with another node, as the parser does when the
// light model keeps an old node for a new one. The editor's document sets a node's parent and end.
package com.ibm.etools.egl.internal.pgm;

import java.util.Iterator;
import java.util.List;

public class Node implements INode {
	protected int offset;
	protected String text;
	protected Object[] contents;
	protected INode parent;
	protected int end = Integer.MAX_VALUE;

	public Node(int offset, String text, Object... contents) {
		this.offset = offset;
		this.text = text;
		this.contents = contents;
	}

	public int getOffset() {
		return offset;
	}

	public INode getParent() {
		return parent;
	}

	public void setParent(INode parent) {
		this.parent = parent;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public String getText() {
		return text;
	}

	public void swapWith(Node other) {
		int otherOffset = other.offset;
		String otherText = other.text;
		Object[] otherContents = other.contents;
		other.offset = offset;
		other.text = text;
		other.contents = contents;
		offset = otherOffset;
		text = otherText;
		contents = otherContents;
	}

	protected Iterator iterator(int index) {
		return ((List) contents[index]).iterator();
	}

	public String toString() {
		return getClass().getSimpleName() + "@" + offset + " " + text;
	}
}
