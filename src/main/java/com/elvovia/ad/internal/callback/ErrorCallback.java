/*
 * Receives a single error code when an operation fails.
 */
package com.elvovia.ad.internal.callback;

import com.elvovia.ad.internal.ErrorCode;

public interface ErrorCallback {
    void onError(ErrorCode error);
}
