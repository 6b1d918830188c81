/*
 * Writes one diagnostic message string at a time.
 */
package com.elvovia.ad.internal.logger;

public interface Logger {
    void log(String msg);
}
