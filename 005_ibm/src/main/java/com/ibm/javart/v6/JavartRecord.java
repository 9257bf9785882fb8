package com.ibm.javart.v6;

/**
 * A record: a container of data items and substructures.
 */
public class JavartRecord extends Container {

    public JavartRecord(String name, App app, Object container) {
        super(name, app, container);
    }
}
