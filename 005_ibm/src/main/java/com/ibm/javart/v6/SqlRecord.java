package com.ibm.javart.v6;

/**
 * A record read and written with SQL. Its I/O status is the SQL code of the last statement:
 * 0 for success, 100 when no row was found, negative for a hard error.
 */
public class SqlRecord {

    private final String name;

    private final App app;

    private final int elementType;

    private final int length;

    private int ioStatus;

    protected SqlRecord(String name, App app, int elementType, int length) {
        this.name = name;
        this.app = app;
        this.elementType = elementType;
        this.length = length;
    }

    public String getName() {
        return name;
    }

    public void setIoStatus(int ioStatus) {
        this.ioStatus = ioStatus;
    }

    public boolean errIsERR() {
        return ioStatus != 0;
    }

    public boolean errIsHRD() {
        return ioStatus < 0;
    }

    public boolean errIsNRF() {
        return ioStatus == 100;
    }

    public boolean errIsEOF() {
        return ioStatus == 100;
    }
}
