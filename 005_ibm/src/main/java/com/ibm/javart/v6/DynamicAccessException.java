package com.ibm.javart.v6;

/**
 * A value could not be stored or read through dynamic access.
 */
public class DynamicAccessException extends JavartException {

    public DynamicAccessException(App app, String messageID, Object[] inserts) {
        super(app, messageID, inserts);
    }
}
