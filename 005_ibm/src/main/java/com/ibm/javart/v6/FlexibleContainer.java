package com.ibm.javart.v6;

import com.ibm.javart.v6.server.sql.JdbcRecord2;

/**
 * A record of flexible structure, whose parts are found by name. As an SQL record it is read and
 * written through JDBC like any JdbcRecord2.
 */
public class FlexibleContainer extends JdbcRecord2 implements Content {

    public FlexibleContainer(String name, App app) {
        super(name, app, 0, 0);
    }

    /**
     * Takes the values of another flexible container's data items of the same names.
     */
    public void setContent(Object value) throws JavartException {
        for (Object from : ((FlexibleContainer) value).getContentList()) {
            JavartDataItem to = from instanceof JavartDataItem ? item(((JavartPart) from).getName()) : null;
            if (to != null)
                to.assign(0, ((JavartDataItem) from).getValue(0));
        }
    }
}
