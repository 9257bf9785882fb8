// Stand-in for the EGL development environment's syntax tree node type (its parser's, not this
// repository's); a plain marker here.
package com.ibm.etools.egl.internal.pgm;

public interface INode {
}
