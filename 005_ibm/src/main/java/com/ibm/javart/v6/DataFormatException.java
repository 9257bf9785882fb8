package com.ibm.javart.v6;

/**
 * A value could not be formatted.
 */
public class DataFormatException extends JavartException {

    public DataFormatException(App app, String messageID, Object[] inserts) {
        super(app, messageID, inserts);
    }
}
