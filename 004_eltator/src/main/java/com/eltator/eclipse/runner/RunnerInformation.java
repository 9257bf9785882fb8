package com.eltator.eclipse.runner;

import com.eltator.eclipse.runner.connector.Connection;

/**
 * What a run is made with: its connection, and whether the runner cleans up and resets the
 * database around it.
 */
public class RunnerInformation {

    public boolean cleanUp;

    public boolean databaseReset;

    public Connection connection;
}
