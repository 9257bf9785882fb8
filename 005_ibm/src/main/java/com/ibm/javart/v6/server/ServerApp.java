package com.ibm.javart.v6.server;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.server.sql.JavartPreparedStatement;
import com.ibm.javart.v6.server.sql.JavartResultSet;

/**
 * A program that runs SQL: its open result sets and prepared statements sit in slots indexed by
 * their ids, and dbms tells which database it talks to.
 */
public class ServerApp extends App {

    private static final int SLOTS = 256;

    private final JavartResultSet[] resultSets = new JavartResultSet[SLOTS];

    private final JavartPreparedStatement[] statements = new JavartPreparedStatement[SLOTS];

    private final int dbms;

    public ServerApp(String name, int dbms) {
        super(name);
        this.dbms = dbms;
    }

    public JavartResultSet[] getResultSets() {
        return resultSets;
    }

    public JavartPreparedStatement[] getStatements() {
        return statements;
    }

    public int getDbms() {
        return dbms;
    }

    /**
     * Answers the name of a result set for messages: its id.
     */
    public String resultSetName(int id) {
        return String.valueOf(id);
    }
}
