package com.ibm.javart.v6.forms;

/**
 * A field of a text form on the terminal. The text form shows its data items itself, so a field
 * keeps nothing more.
 */
public class TuiField {
}
