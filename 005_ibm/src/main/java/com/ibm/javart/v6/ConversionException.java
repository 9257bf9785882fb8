package com.ibm.javart.v6;

/**
 * A value that can not be converted to the type of its target.
 */
public class ConversionException extends JavartException {

    public ConversionException(App app, String messageID, String[] inserts) {
        super(app, messageID, inserts);
    }
}
