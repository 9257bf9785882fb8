package com.ibm.javart.v6.server.sql;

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
}
