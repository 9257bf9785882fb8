package com.ibm.javart.v6;

/**
 * A value could not be assigned to an item.
 */
public class ItemAssignmentException extends JavartException {

    public ItemAssignmentException(App app, String messageID, Object[] inserts) {
        super(app, messageID, inserts);
    }
}
