package com.ibm.javart.v6;

/**
 * An array of a program: the occurrences of a data item, numbered from 1.
 */
public class DynamicArray {

    private final JavartDataItem items;

    public DynamicArray(JavartDataItem items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    /** Inserts an element with the initial value at i (from 1); those from i on move up one. */
    public void insert(int i) {
        items.insert(i - 1);
    }

    /** Removes element i (from 1). */
    public void remove(int i) {
        items.remove(i - 1);
    }

    /** The text of element i (from 1). */
    public String get(int i) {
        Object value = items.getValue(i - 1);
        return value == null ? "" : value.toString();
    }
}
