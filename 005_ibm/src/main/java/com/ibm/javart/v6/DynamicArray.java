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

    /** The text of element i (from 1). */
    public String get(int i) {
        Object value = items.getValue(i - 1);
        return value == null ? "" : value.toString();
    }
}
