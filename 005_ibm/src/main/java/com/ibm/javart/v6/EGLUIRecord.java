package com.ibm.javart.v6;

/**
 * A UI record of an EGL web transaction.
 */
public class EGLUIRecord extends VGUiRecord {

    public EGLUIRecord(String name, App app, Object container) {
        super(name, app, container);
    }
}
