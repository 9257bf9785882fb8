package com.ibm.javart.v6;

/**
 * The data table that holds a program's messages.
 */
public class MessageTable extends DataTable {

    public MessageTable(String name, App app) {
        super(name, app);
    }
}
