// Stand-in for the EGL development environment's syntax tree statement class.
package com.ibm.etools.egl.internal.pgm.model;

public abstract class EGLAbstractStmt {
}
