package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.FlexibleContainer;

/**
 * A console prompt: it shows the values of its items (its message) and takes a line of input.
 */
public class EzePrompt extends FlexibleContainer {

    String input = "";

    public EzePrompt(String name, App app) {
        super(name, app);
    }
}
