package com.eltator.cli.rest;

import com.eltator.eclipse.common.preferences.EltatorSettings;
import com.eltator.eclipse.remote.rest.RestConnector;
import com.eltator.eclipse.runner.RunnerInformation;
import com.eltator.eclipse.runner.connector.Connection;

import java.io.ByteArrayInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Sends an archive file to a REST target through RestConnector and writes the archive it returns
 * to the output file.
 */
public class Runner {

    private String user;
    private String password;
    private final File inputArchive;
    private final File outputArchive;
    private final String url;

    /**
     * @param inputArchive
     *            The archive which contains the EltaTor file to run.
     * @param outputArchive
     *            The destination, where to store the archive result.
     * @param url
     *            The URL of the REST target.
     */
    public Runner(final File inputArchive, final File outputArchive, final String url) {
        this.inputArchive = inputArchive;
        this.outputArchive = outputArchive;
        this.url = url;
    }

    /**
     * Main method to run the input archive against the REST target.
     * 
     * @throws Exception
     *             if any failure occurs, this exception will bubble up.
     *
     */
    public void run() throws Exception {
        final Connection connection = new Connection();
        connection.setName("REST CLI");
        connection.setDescription("Command Line Interface runner for REST API tests.");
        connection.setConnectorId("com.eltator.eclipse.remote.rest");

        final Map<String, String> parameters = connection.getParameters();
        // The encoding is always UTF-8 here, whatever -fe was given to the CLI. user and password
        // may be null.
        parameters.put("encoding", "UTF-8");
        parameters.put("user", getUser());
        parameters.put("password", getPassword());

        parameters.put("target", url);

        final RunnerInformation info = new RunnerInformation();
        info.cleanUp = true;
        info.databaseReset = true;
        info.connection = connection;

        RestConnector connector = new RestConnector();
        connector.setRunnerInformation(info);

        InputStream in = null;
        OutputStream out = null;
        try {
            // The input is read whole first, so the output may be the input archive itself.
            in = new ByteArrayInputStream(Files.readAllBytes(this.inputArchive.toPath()));
            // The output file is opened, and truncated if it exists, before the run starts. A
            // failed run can therefore leave it empty or partly written.
            out = new BufferedOutputStream(new FileOutputStream(this.outputArchive));
            connector.run(in, out, new NullProgressMonitor());
            // Flushed here, so that a failed write ends the run with its exception.
            out.flush();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input does not stop
            // the output from being closed. Close errors are only logged, so an exception from
            // connector.run still propagates.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    EltatorSettings.INSTANCE.getLogger().log(e, this);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    EltatorSettings.INSTANCE.getLogger().log(e, this);
                }
            }
        }
    }

    /**
     * @return The user to login with.
     */
    public String getUser() {
        return user;
    }

    /**
     * @param user The user to login as.
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * @return the Base64 encoded password to authenticate with.
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password The Base64 encoded password to authenticate with.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
