package com.ibm.javart.v6;

import com.ibm.javart.v6.cso.CSOParameter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A part that holds other parts, in the order they were declared. As bytes it is the text of its
 * data items' values, one line each.
 */
public class Container extends CSOParameter implements Content {

    private final List contents = new ArrayList();

    public Container(String name, App app, Object container) {
        super(name, app, container);
    }

    public List getContentList() {
        return contents;
    }

    /** Takes the values of another container's data items, one by one in order. */
    public void setContent(Object value) throws JavartException {
        List from = ((Container) value).getContentList();
        for (int i = 0; i < contents.size() && i < from.size(); i++)
            if (contents.get(i) instanceof JavartDataItem && from.get(i) instanceof JavartDataItem)
                ((JavartDataItem) contents.get(i)).assign(0, ((JavartDataItem) from.get(i)).getValue(0));
    }

    public byte[] getBytes(int conversion) {
        StringBuilder text = new StringBuilder();
        for (Object part : contents)
            if (part instanceof JavartDataItem)
                text.append(((JavartDataItem) part).getValue(0)).append('\n');
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void setFromBytes(byte[] bytes, int conversion) throws JavartException {
        String[] lines = new String(bytes, StandardCharsets.UTF_8).split("\n");
        int line = 0;
        for (Object part : contents)
            if (part instanceof JavartDataItem && line < lines.length)
                ((JavartDataItem) part).assign(0, lines[line++]);
    }

    /**
     * Gives every data item its initial value.
     */
    public void setInitialState() {
        for (Object part : contents)
            if (part instanceof JavartDataItem)
                ((JavartDataItem) part).setInitial();
    }
}
