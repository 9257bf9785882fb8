package com.eltator.eclipse.core.model.xml.data;

/**
 * Whether data is read as a call's input, whose values in effect count, or as its output.
 */
public enum InputOutputDualism {
    INPUT, OUTPUT
}
