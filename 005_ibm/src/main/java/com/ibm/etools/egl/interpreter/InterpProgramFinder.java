package com.ibm.etools.egl.interpreter;

/**
 * Finds the bound programs that a running program calls or transfers to.
 */
public interface InterpProgramFinder {
}
