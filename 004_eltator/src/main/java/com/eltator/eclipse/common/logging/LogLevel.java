package com.eltator.eclipse.common.logging;

/**
 * Log levels, from the most detailed to the most severe; a message is written when its level is
 * at or after the configured one.
 */
public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR
}
