package com.eltator.eclipse.runner.connector;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A connection to a runner: which connector serves it, and the parameters it is given.
 */
public class Connection {

    private String name;

    private String description;

    private String connectorId;

    private final Map<String, String> parameters = new LinkedHashMap<String, String>();

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    /**
     * @return the live parameters, by name
     */
    public Map<String, String> getParameters() {
        return parameters;
    }
}
