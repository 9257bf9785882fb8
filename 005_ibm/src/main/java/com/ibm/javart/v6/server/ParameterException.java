package com.ibm.javart.v6.server;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.JavartException;

/**
 * The arguments of a call do not fit the called program's parameters.
 */
public class ParameterException extends JavartException {

    public ParameterException(App app, String messageID, Object[] inserts) {
        super(app, messageID, inserts);
    }
}
