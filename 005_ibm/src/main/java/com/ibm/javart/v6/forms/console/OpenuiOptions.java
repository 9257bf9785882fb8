package com.ibm.javart.v6.forms.console;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of an openUI statement and its event actions.
 */
public class OpenuiOptions {
    public boolean isDisplayOnly;
    public boolean setInitial;
    public boolean isConstruct;
    public boolean isByName;
    public boolean allowAppend;
    public boolean allowDelete;
    public boolean allowInsert;
    public List<Action> actions = new ArrayList<>();
}
