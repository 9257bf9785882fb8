package com.ibm.javart.v6.server.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A JDBC connection with the count of its open holdable result sets.
 */
public class DbConnection {

    private final Connection connection;

    private int holdableResultSets;

    public DbConnection(Connection connection) {
        this.connection = connection;
    }

    public Statement createStatement(boolean scrollable, boolean updatable, boolean holdable)
        throws SQLException
    {
        return connection.createStatement(
            scrollable ? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_FORWARD_ONLY,
            updatable ? ResultSet.CONCUR_UPDATABLE : ResultSet.CONCUR_READ_ONLY,
            holdable ? ResultSet.HOLD_CURSORS_OVER_COMMIT : ResultSet.CLOSE_CURSORS_AT_COMMIT);
    }

    public void addHoldableResultSet() {
        holdableResultSets++;
    }

    public void removeHoldableResultSet() {
        holdableResultSets--;
    }

    public boolean supportsGeneratedKeys() {
        try {
            return connection.getMetaData().supportsGetGeneratedKeys();
        } catch (SQLException e) {
            return false;
        }
    }

    public boolean supportsParameterMetaData(PreparedStatement statement) {
        try {
            return statement.getParameterMetaData() != null;
        } catch (SQLException e) {
            return false;
        }
    }

    /**
     * Called when a prepared statement of this connection was closed. The connection keeps no
     * statements of its own, so there is nothing to release.
     */
    public void closed(JavartPreparedStatement statement) {
    }
}
