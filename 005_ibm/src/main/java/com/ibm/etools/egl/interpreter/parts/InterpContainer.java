package com.ibm.etools.egl.interpreter.parts;

/**
 * A part whose parts are found by name.
 */
public interface InterpContainer {
}
