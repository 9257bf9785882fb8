package com.ibm.javart.v6.server;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.server.sql.JavartPreparedStatement;
import com.ibm.javart.v6.server.sql.JavartResultSet;

import java.sql.Connection;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The programs of one run unit; the one pushed last is the current one. The run unit also holds
 * what its programs share: the database connections by name, the database aliases, the result
 * sets and prepared statements of programs whose SQL scope is not local, and the UI driver.
 */
public class ServerRunUnit {

    private final Deque<App> apps = new ArrayDeque<App>();

    public final Map<String, Connection> connections = new LinkedHashMap<String, Connection>();

    public final Map<String, String> databaseAliases = new HashMap<String, String>();

    public final JavartResultSet[] resultSets = new JavartResultSet[256];

    public final JavartPreparedStatement[] statements = new JavartPreparedStatement[256];

    private Object uiDriver;

    public void appPush(App app) {
        apps.push(app);
    }

    public App appPop() {
        return apps.pop();
    }

    public void setUiDriver(Object uiDriver) {
        this.uiDriver = uiDriver;
    }
}
