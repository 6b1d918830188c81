package com.elvovia.ad.internal.callback;

/**
 * Receives one slice of a downloaded file, and eof marks the final slice.
 */
public interface DataCallback {
    // receives len bytes of data starting at off, which sit at fileOffset in the whole file
    void onData(byte[] data, int off, int len, int fileOffset, boolean eof);
}
