package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.FlexibleContainer;

/**
 * A field of a console form: the text it shows and whether the user changed it.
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
}
