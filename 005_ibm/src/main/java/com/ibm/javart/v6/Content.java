package com.ibm.javart.v6;

/**
 * Something that can take a value, such as the return slot of a service call.
 */
public interface Content {

    void setContent(Object value) throws JavartException;

    /** The container that holds this content; none unless it is a part of a program. */
    default Container getContainer() {
        return null;
    }

    default String getName() {
        return null;
    }
}
