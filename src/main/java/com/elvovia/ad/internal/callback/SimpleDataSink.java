package com.elvovia.ad.internal.callback;

import com.elvovia.ad.internal.ErrorCode;

// a DataSink which just passes through onError() and onData().
// will accept all non-0 responses, and pass through unmodified (except for eof, which is always true).
public final class SimpleDataSink implements DataSink {
    private final DataCallback dataSink;
    private final ErrorCallback errorSink;
    public SimpleDataSink(DataCallback dataSink, ErrorCallback errorSink) {
        this.dataSink = dataSink;
        this.errorSink = errorSink;
    }

    @Override
    public final void onError(ErrorCode errorCode) {
        this.errorSink.onError(errorCode);
    }

    @Override
    public final void onData(byte[] data, int dataLen, int fileOffset, boolean eof) {
        // The whole buffer is passed from index 0 with eof forced true, so each call counts as the
        // complete data.
        dataSink.onData(data, 0, dataLen, fileOffset, true);
    }

    @Override
    public final boolean shouldAccept(int responseLength) {
        // An empty response is rejected, and any positive length is accepted.
        return responseLength > 0;
    }
}
