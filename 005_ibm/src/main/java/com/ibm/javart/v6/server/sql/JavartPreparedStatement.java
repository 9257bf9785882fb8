package com.ibm.javart.v6.server.sql;

import com.ibm.javart.v6.server.ServerApp;

import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JavartPreparedStatement
{
    public static final int NOT_A_PARAMETER_MODE = -77777;

    private PreparedStatement statement;
	private int id;
	private String sql;
	private int type;
	private DbConnection con;
	private JavartResultSet results;
	private ServerApp server;
	private boolean hasRowId;
	private boolean wantKeys;
	
	// cursor fields
	private String cursorName;
	private String declareCursorSql;
	
	public JavartPreparedStatement(int id, PreparedStatement statement, 
	                               String sql, int type, DbConnection con, 
	                               ServerApp server, boolean requestKeys) 
	{
		this.id = id;
		this.statement = statement;
		this.sql = sql;
		this.type = type;
		this.con = con;
		this.server = server;
		// Generated keys are requested only when the caller asks for them and the connection
		// supports them.
		this.wantKeys = requestKeys && con.supportsGeneratedKeys();
	}

	/**
	 * Closes the result set first and frees its server slot by the id that close returns. Then it
	 * closes the JDBC statement, tells the connection, and frees this statement's slot.
	 */
	public void close() throws SQLException
	{
		cursorName = null;
		declareCursorSql = null;
		if (results != null)
		{
			// This local id shadows the field; the field id is the one used for the statement slot
			// below.
			int id = results.close();
			server.getResultSets()[id] = null;
		}
		
        metaData = null;
		statement.close();
		con.closed(this);
		server.getStatements()[id] = null;
	}
	
	public JavartResultSet getResults() {
		return results;
	}
	
	/**
	 * Get the SQL that this was prepared with
	 * If this is a cursor, return the declare cursor SQL string
	 */
	public String getSql()
	{
		if (declareCursorSql != null)
			return declareCursorSql;

		return sql;
	}
	
	public PreparedStatement getStatement() {
	    return statement;
	}
    void setStatement(PreparedStatement statement) {
        this.statement = statement;
    }
    
    // create cursor
    void setCursorStatement(PreparedStatement statement, String declareCursorSql, String cursorName)
    {
        this.statement = statement;
        this.declareCursorSql = declareCursorSql;
        this.cursorName = cursorName;
    }
	
	/**
	 * Links the result set back to this statement; JavartResultSet.close calls setResults(null) to
	 * undo it.
	 */
	public void setResults(JavartResultSet results) {
		this.results = results;
		if (this.results != null)
		    this.results.setStatement(this);
	}
	
	public int getStatementType() {
		// -1 means the type has not been determined yet
		if (type == -1)
			type = Sql.determineStatementType(sql, server.getDbms() != 2);
		return type;
	}
	
	public void setHasRowId(boolean b) {
		hasRowId = b;
	}
	public boolean hasRowId() {
		return hasRowId;
	}
	
	public boolean wantKeys()
	{
	    return wantKeys;
	}
	
	public DbConnection getConnection()
	{
		return con;
	}

	public String getCursorName()
	{
		return cursorName;
	}
	
	// --------------------------------------------------------------------------
	// Parameter mode support
	// --------------------------------------------------------------------------
	private ParameterMetaData metaData;
	
	/**
	 * Get the parameter mode from parameter descriptions.
	 * 
	 * @param index the parameter index (starting at 1) 
	 * @return a ParameterMetaData parameter mode
	 * @throws SQLException
	 */
	public int getParameterMode(int index) throws SQLException {
		// these databases are not asked for parameter descriptions
		if (server.getDbms() == 3)
			return ParameterMetaData.parameterModeUnknown;
		if (server.getDbms() == 4)
			return ParameterMetaData.parameterModeIn;
					

		// Metadata is fetched once and cached until close.
		if (metaData == null) {
		    // This is not cached, so later calls ask the connection again.
		    if (!con.supportsParameterMetaData(statement))
		        return ParameterMetaData.parameterModeUnknown;
			metaData = statement.getParameterMetaData();
		}
		return metaData.getParameterMode(index);
	}

	/**
	 * Return true if prior to execution it is known that the given parameter
	 * is an 'out' parameter (as opposed to an 'in' parameter)
	 */
	public boolean isOutParameter(int index) {
		boolean isOut = false;

		// only CALL statements are checked for out parameters
		if (getStatementType() == Sql.CALL) {
			try {
				isOut = getParameterMode(index) == ParameterMetaData.parameterModeOut;
			}
			catch (java.sql.SQLException ee) {
				// if it can't be provided then fall-thru and assume false
				;
			}
		}
		return isOut;
	}
}
