package com.ibm.javart.v6;

/**
 * The UI record that a web transaction shows.
 */
public class VGUiRecord extends WorkingStorageRecord {

    public VGUiRecord(String name, App app, Object container) {
        super(name, app, container);
    }
}
