package com.ibm.javart.v6;

import com.ibm.javart.v6.forms.TextForm;

/**
 * A data table: its columns are data items.
 */
public class DataTable extends TextForm {

    public DataTable(String name, App app) {
        super(name, app);
    }

    /**
     * Gives the columns their initial values.
     */
    public void setup() {
        setInitialState();
    }
}
