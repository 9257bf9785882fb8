package com.ibm.javart.v6.cso;

/**
 * Receives the trace events of client/server calls.
 */
public interface CSOTrace {

    void trace(CSOTraceEvent te);
}
