package com.ibm.javart.v6.services;

/**
 * How a service was reached: the location and port of its transaction gateway.
 */
public class CallOptions {

    private final String ctgLocation;

    private final String ctgPort;

    public CallOptions(String ctgLocation, String ctgPort) {
        this.ctgLocation = ctgLocation;
        this.ctgPort = ctgPort;
    }

    public String getCtgLocation() {
        return ctgLocation;
    }

    public String getCtgPort() {
        return ctgPort;
    }
}
