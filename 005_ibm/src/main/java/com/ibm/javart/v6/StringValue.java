package com.ibm.javart.v6;

/**
 * A string system variable.
 */
public class StringValue {

    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    /**
     * Answers the value; the mask is ignored.
     */
    public String toString(int mask) {
        return value;
    }
}
