/*
 * Trims chunks of a file down to the byte window from rangeStart inclusive to rangeEnd exclusive
 * and passes only that slice to a DataCallback, while errors go straight to an ErrorCallback.
 */
package com.elvovia.ad.internal.callback;

import com.elvovia.ad.internal.ErrorCode;

public final class RangedDataSink implements DataSink {
    private final int rangeStart;
    private final int rangeEnd;
    private final DataCallback dataSink;
    private final ErrorCallback errorSink;

    public RangedDataSink(int rangeStart,
                          int rangeEnd,
                          DataCallback dataSink,
                          ErrorCallback errorSink) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.dataSink = dataSink;
        this.errorSink = errorSink;
    }
    @Override
    public final void onError(ErrorCode errorCode) {
        errorSink.onError(errorCode);
    }
    @Override
    public final void onData(byte[] data, int dataLen, int fileOffset, boolean eof) {
        // Example with range 100 to 200: a 150-byte chunk at file offset 80 ends at 230; the start
        // trim gives array offset 20, length 130 and file position 100; the end trim removes 30,
        // leaving 100 bytes with eof set.
        final int dataEnd = fileOffset + dataLen;
        if(dataEnd < this.rangeStart) {
            // don't call data()
            return;
        }
        if(this.rangeEnd <= fileOffset) {
            // don't call data()
            return;
        }
        int dataStart = fileOffset;
        int dataOffset = 0;
        if(fileOffset < this.rangeStart) {
            dataStart = this.rangeStart;
            dataOffset += dataStart - fileOffset;
            dataLen -= dataStart - fileOffset;
        }
        // A chunk reaching rangeEnd sets eof, because no later bytes of the file fall inside the
        // window.
        if(this.rangeEnd <= dataEnd) {
            dataLen -= dataEnd - rangeEnd;
            eof = true;
        }
        dataSink.onData(data, dataOffset, dataLen, dataStart, eof);
    }

    @Override
    public final boolean shouldAccept(int responseLength) {
        // accept only if it covers all the requested ranges
        return this.rangeEnd <= responseLength;
    }
}
