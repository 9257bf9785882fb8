package com.ibm.javart.v6;

/**
 * A record kept in memory only.
 */
public class WorkingStorageRecord extends JavartRecord {

    public WorkingStorageRecord(String name, App app, Object container) {
        super(name, app, container);
    }

    /**
     * Sets the record up once its items are there: it takes its initial values.
     */
    public void setup(int physicalSize) {
        setInitialState();
    }
}
