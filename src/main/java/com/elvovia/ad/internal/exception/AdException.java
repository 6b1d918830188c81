/*
 * Checked exception that carries an ErrorCode along with the usual message and cause.
 */
package com.elvovia.ad.internal.exception;

import android.support.annotation.Nullable;

import com.elvovia.ad.internal.ErrorCode;

// thrown by SDK internal code
public class AdException extends Exception {
    public final ErrorCode errorCode;

    public AdException(ErrorCode errorCode, @Nullable String msg, @Nullable Throwable cause) {
        super(msg, cause);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // Appends the error code and, when a cause is set, the cause's text directly after the
        // standard exception text, with no separator.
        return super.toString() + errorCode.toString() + (getCause() == null ? "" : getCause().toString());
    }
}
