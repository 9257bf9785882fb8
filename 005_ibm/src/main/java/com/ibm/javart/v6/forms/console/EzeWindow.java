package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.FlexibleContainer;

import java.util.TreeMap;

/**
 * A window of the console UI: the lines displayed in it, by row (from 1), and the form it shows.
 */
public class EzeWindow extends FlexibleContainer {

    final TreeMap<Integer, String> lines = new TreeMap<>();

    ConsoleForm form;

    public EzeWindow(String name, App app) {
        super(name, app);
        ConsoleLib.declare(this);
    }

    App app() {
        return app;
    }

    /** Puts text into row from column (both from 1), over what the row held there. */
    void display(int row, int column, String text) {
        StringBuilder line = new StringBuilder(lines.getOrDefault(row, ""));
        while (line.length() < column - 1 + text.length())
            line.append(' ');
        line.replace(column - 1, column - 1 + text.length(), text);
        lines.put(row, line.toString());
    }
}
