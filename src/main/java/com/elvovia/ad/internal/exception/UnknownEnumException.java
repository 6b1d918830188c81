/*
 * Specialises AdException for an integer that matches no enum constant, such as an unknown
 * response code.
 */
package com.elvovia.ad.internal.exception;

import com.elvovia.ad.internal.ErrorCode;

// thrown when an enum value is not known.
public final class UnknownEnumException extends AdException {
    public UnknownEnumException(ErrorCode errorCode, int unknownEnumVal) {
        // The message gives the error code's name and number plus the unmatched value; no cause is
        // attached.
        super(errorCode,
                String.format(
                        "DetailedErrorCode name %s: DetailedErrorCode enum value: %d, unknown enum value %d",
                        errorCode.name(), errorCode.code, unknownEnumVal),
                null);
    }
}
