package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.JavartException;

import java.util.ArrayList;
import java.util.List;

/**
 * An event action of openUI: its kind and the keys (or menu item or field names) it is for. The runtime
 * executes it when the event happens; a program's action overrides execute.
 */
public class Action {

    public static final int BEFORE_OPENUI = 1;
    public static final int AFTER_OPENUI = 2;
    public static final int MENU_ACTION = 3;
    public static final int ON_KEY = 4;
    public static final int BEFORE_FIELD = 5;
    public static final int AFTER_FIELD = 6;
    public static final int BEFORE_ROW = 7;
    public static final int AFTER_ROW = 8;
    public static final int BEFORE_INSERT = 9;
    public static final int AFTER_INSERT = 10;
    public static final int BEFORE_DELETE = 11;
    public static final int AFTER_DELETE = 12;

    protected App app;

    private final int type;

    private final List<Object> objects = new ArrayList<>();

    public Action(App app, int type) {
        this.app = app;
        this.type = type;
    }

    public void addObject(Object object) {
        objects.add(object);
    }

    /** Whether this is an action of the kind for the key or name (case ignored). */
    public boolean isFor(int kind, String name) {
        if (type != kind)
            return false;
        for (Object object : objects)
            if (object.toString().equalsIgnoreCase(name))
                return true;
        return objects.isEmpty() && name == null;
    }

    public void execute() throws JavartException {
    }
}
