package com.ibm.javart.v6;

/**
 * A record read and written with SQL. Its I/O status is the SQL code of the last statement:
 * 0 for success, 100 when no row was found, negative for a hard error.
 */
public class SqlRecord extends IORecord {

    private final int elementType;

    private final int length;

    protected SqlRecord(String name, App app, int elementType, int length) {
        super(name, app, null);
        this.elementType = elementType;
        this.length = length;
    }
}
