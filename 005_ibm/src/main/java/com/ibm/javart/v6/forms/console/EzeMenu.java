package com.ibm.javart.v6.forms.console;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.FlexibleContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A console menu: its items, in the order declared, and the current one.
 */
public class EzeMenu extends FlexibleContainer {

    EzeMenuItem current;

    public EzeMenu(String name, App app) {
        super(name, app);
    }

    public List<EzeMenuItem> getItems() {
        List<EzeMenuItem> items = new ArrayList<>();
        for (Object part : getContentList())
            if (part instanceof EzeMenuItem)
                items.add((EzeMenuItem) part);
        return items;
    }
}
