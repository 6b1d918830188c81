package com.elvovia.ad.internal.callback;

import com.elvovia.ad.internal.ErrorCode;

// DataSink - an interface that acts as a receiver combining DataCallback and ErrorCallback.
public interface DataSink {
    void onError(ErrorCode errorCode);
    void onData(byte[] data, int responseLength, int fileOffset, boolean eof);
    /**
     * Tells whether a response of the given total length is worth consuming.
     */
    boolean shouldAccept(int responseLength);
}
