package com.ibm.javart.v6;

/**
 * A number that can not be made from a value.
 */
public class BigNumberException extends JavartException {

    public BigNumberException(String value) {
        super(null, "VGJ0119E", new Object[] { value });
    }
}
