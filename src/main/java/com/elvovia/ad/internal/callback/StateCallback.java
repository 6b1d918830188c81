/*
 * Notifies a listener, without arguments, when something starts and when it ends.
 */
package com.elvovia.ad.internal.callback;

public interface StateCallback {
    void onStart();
    void onEnd();
}
