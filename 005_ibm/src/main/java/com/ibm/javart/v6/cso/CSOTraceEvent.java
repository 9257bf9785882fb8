package com.ibm.javart.v6.cso;

/**
 * One trace message with the trace level it belongs to.
 */
public class CSOTraceEvent {

    private final int traceLevel;

    private final String message;

    public CSOTraceEvent(int traceLevel, String message) {
        this.traceLevel = traceLevel;
        this.message = message;
    }

    public int getTraceLevel() {
        return traceLevel;
    }

    public String getMessage() {
        return message;
    }
}
