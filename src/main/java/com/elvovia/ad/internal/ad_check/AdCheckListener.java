/*
 * Receives the outcome of an ad check, either a result or an error code.
 */
package com.elvovia.ad.internal.ad_check;

import android.support.annotation.NonNull;

import com.elvovia.ad.internal.ErrorCode;

public interface AdCheckListener {
    void onAdCheckResult(@NonNull AdCheckResult result);
    void onError(ErrorCode error);
}
