package com.ibm.javart.v6.services;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.JavartException;

/**
 * The binding properties of a service are not valid.
 */
public class ServiceBindingException extends JavartException {

    public ServiceBindingException(App app, String messageID, Object[] inserts) {
        super(app, messageID, inserts);
    }
}
