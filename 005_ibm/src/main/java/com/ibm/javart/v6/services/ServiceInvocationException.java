package com.ibm.javart.v6.services;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.JavartException;

/**
 * A service function could not be called, or failed.
 */
public class ServiceInvocationException extends JavartException {

    public ServiceInvocationException(App app, String messageID, String[] inserts) {
        super(app, messageID, inserts);
    }

    public ServiceInvocationException(App app, String messageID, String[] inserts, Throwable cause) {
        super(app, messageID, inserts, cause);
    }

    /**
     * The options are those of the failed call; the inserts already name its gateway.
     */
    public ServiceInvocationException(App app, String messageID, String[] inserts, Throwable cause,
        CallOptions options)
    {
        this(app, messageID, inserts, cause);
    }

    /**
     * An error that the service function itself raised, with where it came from (source) and the
     * function it was raised in (target).
     */
    public ServiceInvocationException(String messageID, String message, String faultString,
        String faultCode, String source, String target, String detail)
    {
        super(messageID, message + " [" + source + " " + target + "]");
    }
}
