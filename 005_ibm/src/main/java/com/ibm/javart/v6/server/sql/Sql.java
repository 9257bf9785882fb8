package com.ibm.javart.v6.server.sql;

import com.ibm.javart.v6.JavartException;
import com.ibm.javart.v6.server.ServerApp;
import com.ibm.javart.v6.server.ServerRunUnit;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class Sql {

    public static final int OTHER = 0;

    public static final int SELECT = 1;

    public static final int CALL = 2;

    /**
     * Answers the type of a statement from its first keyword. With escapedCalls the JDBC escape
     * forms "{call ...}" and "{? = call ...}" are CALL statements too.
     */
    public static int determineStatementType(String sql, boolean escapedCalls) {
        String s = sql.trim().toUpperCase();
        if (escapedCalls && s.startsWith("{")) {
            s = s.substring(1).trim();
            if (s.startsWith("?")) {
                s = s.substring(1).trim();
                if (s.startsWith("="))
                    s = s.substring(1).trim();
            }
        }
        if (s.startsWith("CALL"))
            return CALL;
        if (s.startsWith("SELECT") || s.startsWith("WITH"))
            return SELECT;
        return OTHER;
    }

    /**
     * Names a database: connect and disconnect take the alias for it.
     */
    public static void defineDatabaseAlias(String alias, String database, ServerApp app) {
        app.getServerRunUnit().databaseAliases.put(alias.toLowerCase(), database);
    }

    /**
     * Connects to a database, given by its alias or its JDBC URL, under that name. EZERT8 tells
     * how it went.
     */
    public static void connect(String database, String user, String password, ServerApp app) {
        ServerRunUnit runUnit = app.getServerRunUnit();
        String url = runUnit.databaseAliases.getOrDefault(database.toLowerCase(), database);
        try {
            runUnit.connections.put(database.toLowerCase(), DriverManager.getConnection(url, user, password));
            app.EZERT8.assign("00000000");
        } catch (SQLException e) {
            failed(app, e.getSQLState());
        }
    }

    public static void disconnect(String database, ServerApp app) {
        Connection connection = app.getServerRunUnit().connections.remove(database.toLowerCase());
        if (connection == null)
            failed(app, "08003");
        else
            close(connection, app);
    }

    public static void disconnectAll(ServerApp app) {
        app.EZERT8.assign("00000000");
        for (Connection connection : app.getServerRunUnit().connections.values())
            close(connection, app);
        app.getServerRunUnit().connections.clear();
    }

    private static void close(Connection connection, ServerApp app) {
        try {
            connection.close();
            app.EZERT8.assign("00000000");
        } catch (SQLException e) {
            failed(app, e.getSQLState());
        }
    }

    private static void failed(ServerApp app, String sqlState) {
        app.EZERT8.assign(String.format("%8s", sqlState).replace(' ', '0'));
    }

    public static boolean isScrollable(SqlContainer record, int id, ServerApp app) {
        JavartResultSet results = app.getResultSets()[id];
        return results != null && results.isScrollable();
    }

    /**
     * Runs a delete statement on the connection of result set id; no row deleted is not found.
     */
    public static void delete(SqlContainer record, int id, String sql, ServerApp app) throws JavartException {
        try (Statement statement = app.getResultSets()[id].con.createStatement(false, false, false)) {
            sqlCode(record, statement.executeUpdate(sql) == 0 ? 100 : 0, app);
        } catch (SQLException e) {
            sqlCode(record, e, app);
        }
    }

    /**
     * Deletes the current row of result set id.
     */
    public static void deleteRow(SqlContainer record, int id, ServerApp app) throws JavartException {
        try {
            app.getResultSets()[id].deleteRow();
            sqlCode(record, 0, app);
        } catch (SQLException e) {
            sqlCode(record, e, app);
        }
    }

    private static void sqlCode(SqlContainer record, int code, ServerApp app) throws JavartException {
        record.setIoStatus(code);
        app.EZESQCOD.assign(0, code);
    }

    /** A failed statement's code is negative, -1 where the driver gives none. */
    private static void sqlCode(SqlContainer record, SQLException e, ServerApp app) throws JavartException {
        sqlCode(record, -Math.max(1, Math.abs(e.getErrorCode())), app);
    }

    /**
     * A program whose SQL scope is not local takes the run unit's result sets and statements
     * before an SQL statement, and gives them back after it.
     */
    public static void updateRSAndPreparedStatementsFromRununit(ServerApp app) {
        ServerRunUnit runUnit = app.getServerRunUnit();
        System.arraycopy(runUnit.resultSets, 0, app.getResultSets(), 0, runUnit.resultSets.length);
        System.arraycopy(runUnit.statements, 0, app.getStatements(), 0, runUnit.statements.length);
    }

    public static void updateRSAndPreparedStatementsToRununit(ServerApp app) {
        ServerRunUnit runUnit = app.getServerRunUnit();
        System.arraycopy(app.getResultSets(), 0, runUnit.resultSets, 0, runUnit.resultSets.length);
        System.arraycopy(app.getStatements(), 0, runUnit.statements, 0, runUnit.statements.length);
    }
}
