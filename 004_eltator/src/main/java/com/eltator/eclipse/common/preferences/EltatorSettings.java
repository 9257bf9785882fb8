package com.eltator.eclipse.common.preferences;

import com.eltator.eclipse.common.logging.EltatorLogger;
import com.eltator.eclipse.common.logging.LogLevel;

/**
 * The settings of the tools, read from system properties: eltator.logLevel (DEBUG, INFO, WARNING
 * or ERROR; INFO when unset) and eltator.reportGenerator (the id of a report generator extension;
 * unset for the default report).
 */
public enum EltatorSettings {
    INSTANCE;

    private final EltatorLogger logger = new EltatorLogger();

    public EltatorLogger getLogger() {
        return logger;
    }

    public LogLevel getLogLevel() {
        String level = System.getProperty("eltator.logLevel");
        return level == null ? LogLevel.INFO : LogLevel.valueOf(level.toUpperCase());
    }

    public String getReportGeneratorId() {
        return System.getProperty("eltator.reportGenerator");
    }
}
