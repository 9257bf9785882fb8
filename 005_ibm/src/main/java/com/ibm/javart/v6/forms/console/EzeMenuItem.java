package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.FlexibleContainer;

/**
 * An item of a console menu, shown unless hidden.
 */
public class EzeMenuItem extends FlexibleContainer {

    boolean hidden;

    public EzeMenuItem(String name, App app) {
        super(name, app);
    }

    public boolean isHidden() {
        return hidden;
    }
}
