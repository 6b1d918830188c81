/*
 * Shared singleton Runnable whose run does nothing, usable wherever a callback must be passed.
 */
package com.elvovia.ad.internal.util;

public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {}

    @Override
    public final void run() {
        // do nothing
    }
}
