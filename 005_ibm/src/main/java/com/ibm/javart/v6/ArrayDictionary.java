package com.ibm.javart.v6;

/**
 * A screen array of a console form: rows lines on the screen that show the elements of the data
 * array bound to it, from the top line on. The current data line (from 1) is always on the screen;
 * scrolling moves the top line and the data line together, within the data. A line inserted or
 * appended becomes the current one.
 */
public class ArrayDictionary extends FlexibleContainer {

    private final int rows;

    private DynamicArray data;

    private int dataLine = 1;

    private int topLine = 1;

    public boolean cancelInsert;

    public boolean cancelDelete;

    public ArrayDictionary(String name, App app, int rows) {
        super(name, app);
        this.rows = rows;
    }

    public void bind(DynamicArray data) {
        this.data = data;
        dataLine = 1;
        topLine = 1;
    }

    public int getRows() {
        return rows;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public int getDataLine() {
        return dataLine;
    }

    public int getScreenLine() {
        return dataLine - topLine + 1;
    }

    /** Scrolls by lines (down when positive), keeping the screen line of the current data line. */
    public void scroll(int lines) {
        int top = Math.max(1, Math.min(topLine + lines, getCount() - rows + 1));
        dataLine = Math.max(1, Math.min(dataLine + top - topLine, getCount()));
        topLine = top;
    }

    /** Makes line the current data line, scrolling as little as brings it on the screen. */
    public void setLine(int line) {
        dataLine = Math.max(1, Math.min(line, getCount()));
        topLine = Math.min(Math.max(topLine, dataLine - rows + 1), dataLine);
    }

    /** The current data line and the top line, which setPosition goes back to. */
    public int[] getPosition() {
        return new int[] { dataLine, topLine };
    }

    /** Goes back to a position that getPosition gave, within the data as it is now. */
    public void setPosition(int[] position) {
        topLine = position[1];
        setLine(position[0]);
    }

    /** Inserts a data line at line (after the last one to append), which becomes the current line. */
    public void insert(int line) {
        data.insert(line);
        setLine(line);
    }

    /** Deletes the current data line. */
    public void delete() {
        data.remove(dataLine);
        setLine(dataLine);
    }

    /** The screen, a row a line: the number and element of the data line shown there, the current one marked with >. */
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int line = topLine; line < topLine + rows; line++)
            text.append(line == dataLine ? "> " : "  ").append(line <= getCount() ? line + " " + data.get(line) : "").append('\n');
        return text.toString();
    }
}
