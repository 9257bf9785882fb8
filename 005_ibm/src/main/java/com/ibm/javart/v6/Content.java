package com.ibm.javart.v6;

/**
 * Something that can take a value, such as the return slot of a service call.
 */
public interface Content {

    void setContent(Object value) throws JavartException;
}
