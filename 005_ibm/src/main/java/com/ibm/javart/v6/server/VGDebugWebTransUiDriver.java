package com.ibm.javart.v6.server;

/**
 * What shows a web transaction's UI records while it runs under the debugger.
 */
public class VGDebugWebTransUiDriver {
}
