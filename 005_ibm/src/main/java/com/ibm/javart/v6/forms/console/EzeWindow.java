package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.FlexibleContainer;

/**
 * A window of the console UI.
 */
public class EzeWindow extends FlexibleContainer {

    public EzeWindow(String name, App app) {
        super(name, app);
    }
}
