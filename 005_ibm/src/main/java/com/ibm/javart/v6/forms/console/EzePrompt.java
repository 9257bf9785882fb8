package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.FlexibleContainer;
import com.ibm.javart.v6.JavartDataItem;

/**
 * A console prompt: it shows the values of its items (its message) and takes a line of input.
 */
public class EzePrompt extends FlexibleContainer {

    String input = "";

    public EzePrompt(String name, App app) {
        super(name, app);
    }

    /** The values of its items, separated by spaces. */
    String message() {
        StringBuilder message = new StringBuilder();
        for (Object item : getContentList())
            message.append(message.length() == 0 ? "" : " ").append(((JavartDataItem) item).getValue(0));
        return message.toString();
    }
}
