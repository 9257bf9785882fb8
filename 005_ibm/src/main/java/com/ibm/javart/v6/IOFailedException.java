package com.ibm.javart.v6;

import com.ibm.javart.v6.server.ServerApp;

/**
 * An I/O statement failed and no try statement handles it.
 */
public class IOFailedException extends JavartException {

    public IOFailedException(ServerApp app) {
        super(app, "VGJ0216E", new Object[] { app.getName() });
    }
}
