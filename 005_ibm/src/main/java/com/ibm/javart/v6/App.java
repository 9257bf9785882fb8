package com.ibm.javart.v6;

/**
 * A running EGL program: its name and the system variables its values read.
 */
public class App {

    /**
     * The default timestamp format; empty means each value uses the pattern of its qualifier.
     */
    public StringValue EZEDEFAULTTIMESTAMPFORMAT = new StringValue("");

    private final String name;

    public App(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
