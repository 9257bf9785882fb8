package com.ibm.javart.v6.server;

import com.ibm.javart.v6.App;
import com.ibm.javart.v6.Bin4Int;
import com.ibm.javart.v6.JavartString;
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

    private final ServerRunUnit runUnit;

    /** The return code of the last system function call, "00000000" for success. */
    public final JavartString EZERT8 = new JavartString("EZERT8", this, null);

    /** The SQL code of the last SQL statement. */
    public final Bin4Int EZESQCOD = new Bin4Int("EZESQCOD", this, null, 1, 4, 0, 0, 0);

    /** The console UI's screen, its active window and form, and the window of its error line. */
    public static com.ibm.javart.v6.forms.console.EzeWindow ezeScreen;
    public static com.ibm.javart.v6.forms.console.EzeWindow ezeActiveWindow;
    public static com.ibm.javart.v6.forms.console.EzeWindow ezeErrorWindow;
    public static com.ibm.javart.v6.forms.console.ConsoleForm ezeActiveForm;

    public ServerApp(String name, int dbms) {
        this(name, dbms, new ServerRunUnit());
    }

    /**
     * A program that runs in the run unit of the program that called it.
     */
    public ServerApp(String name, int dbms, ServerRunUnit runUnit) {
        super(name);
        this.dbms = dbms;
        this.runUnit = runUnit;
        EZERT8.assign("00000000");
    }

    public ServerRunUnit getServerRunUnit() {
        return runUnit;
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
