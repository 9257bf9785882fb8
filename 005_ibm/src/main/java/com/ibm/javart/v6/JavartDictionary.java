package com.ibm.javart.v6;

import com.ibm.javart.v6.server.ServerApp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dictionary of a program: values by key, in the order they were inserted. Keys here are
 * compared as given.
 */
public class JavartDictionary {

    private final Map<String, Object> entries = new LinkedHashMap<>();

    public JavartDictionary(ServerApp app, String name, int flags, boolean caseSensitive, Object owner) {
    }

    public void insert(String key, Object value) {
        entries.put(key, value);
    }

    public Map<String, Object> getEntries() {
        return entries;
    }
}
