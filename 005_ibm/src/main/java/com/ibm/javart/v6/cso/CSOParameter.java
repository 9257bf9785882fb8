package com.ibm.javart.v6.cso;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.JavartPart;

/**
 * A part that may be passed to a called program as a parameter.
 */
public abstract class CSOParameter extends JavartPart {

    protected CSOParameter(String name, App app, Object container) {
        super(name, app, container);
    }
}
