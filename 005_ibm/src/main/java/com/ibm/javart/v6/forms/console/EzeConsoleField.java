package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.FlexibleContainer;
import com.ibm.javart.v6.JavartDataItem;

/**
 * A field of a console form: the text it shows and whether the user changed it. Its item
 * initialValue, if it has one, holds the value that an openUI with setInitial starts it from.
 */
public class EzeConsoleField extends FlexibleContainer {

    String value = "";

    boolean modified;

    public EzeConsoleField(String name, App app) {
        super(name, app);
    }

    public String getValue() {
        return value;
    }

    String initialValue() {
        JavartDataItem initial = item("initialValue");
        return initial == null || initial.getValue(0) == null ? null : initial.getValue(0).toString();
    }
}
