package com.ibm.javart.v6.server;

import com.ibm.javart.v6.App;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The programs of one run unit; the one pushed last is the current one.
 */
public class ServerRunUnit {

    private final Deque<App> apps = new ArrayDeque<App>();

    public void appPush(App app) {
        apps.push(app);
    }

    public App appPop() {
        return apps.pop();
    }
}
