// Stand-in for the runtime's text form on a terminal: a renderer is not rebuilt, so display
// writes the form's name and then each field's name and value as a line of text.
package com.ibm.javart.v6.forms;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.Container;
import com.ibm.javart.v6.JavartDataItem;

public class TextForm extends Container {

    public TextForm(String name, App app) {
        super(name, app, null);
    }

    public void display(App app) {
        System.out.println("form " + getName());
        for (Object field : getContentList())
            System.out.println("  " + field);
    }
}
