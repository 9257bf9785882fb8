package com.ibm.javart.v6.server.sql;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.SqlRecord;

/**
 * Typical JdbcRecord
 */
public class JdbcRecord2 extends SqlRecord implements SqlContainer {

    /**
     * Zero until setCurrentResultSetId is called.
     */
    private int currentResultSetId; // server VGJ result set id
    private boolean singleRow;

    protected JdbcRecord2(String name, App app, int elementType, int length) {
        super(name, app, elementType, length);
    }

    public int getCurrentResultSetId() {
        return currentResultSetId;
    }
    public void setCurrentResultSetId(int currentResultSetId) {
        this.currentResultSetId = currentResultSetId;
    }
    public void setSingleRow(boolean singleRow) {
        this.singleRow = singleRow;
    }
    public boolean getSingleRow() {
        return this.singleRow;
    }

    /**
     * Sets the record up once its items are there: it takes its initial values.
     */
    public void setup(int physicalSize) {
        setInitialState();
    }

}
