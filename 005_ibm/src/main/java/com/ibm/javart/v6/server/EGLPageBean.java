package com.ibm.javart.v6.server;

/**
 * The bean behind the web page of a page handler.
 */
public class EGLPageBean {
}
