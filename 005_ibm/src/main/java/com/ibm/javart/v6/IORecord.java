package com.ibm.javart.v6;

/**
 * A record read and written by I/O statements. Its I/O status tells how the last one ended:
 * 0 for success, 100 when no record was found or the end was reached, negative for a hard error.
 */
public class IORecord extends JavartRecord {

    private int ioStatus;

    public IORecord(String name, App app, Object container) {
        super(name, app, container);
    }

    /** The data item of this record with the name given. */
    protected JavartDataItem item(String name) {
        for (Object part : getContentList())
            if (part instanceof JavartDataItem && ((JavartPart) part).getName().equalsIgnoreCase(name))
                return (JavartDataItem) part;
        return null;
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
