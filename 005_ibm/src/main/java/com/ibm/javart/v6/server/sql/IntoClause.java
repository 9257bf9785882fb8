package com.ibm.javart.v6.server.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The targets of a fetch: the columns of the current row go into them in order, after the row id
 * column when there is one.
 */
public class IntoClause {

    private final Object[] targets;

    public IntoClause(Object[] targets) {
        this.targets = targets;
    }

    public boolean fetch(ResultSet results, boolean hasRowId) throws SQLException {
        int first = hasRowId ? 2 : 1;
        for (int i = 0; i < targets.length; i++)
            targets[i] = results.getObject(first + i);
        return true;
    }
}
