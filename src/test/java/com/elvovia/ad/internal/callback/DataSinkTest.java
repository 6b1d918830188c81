/*
 * Tests two sinks that forward byte chunks to a DataCallback. RangedDataSink clips each chunk to a
 * file range, and SimpleDataSink passes each chunk whole. The callback records each forward as
 * off+len@fileOffset, with eof marked, so the lists show exactly what was passed on.
 */
package com.elvovia.ad.internal.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvovia.ad.internal.ErrorCode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSinkTest {
    private final List<String> received = new ArrayList<>();
    private final List<ErrorCode> errors = new ArrayList<>();
    private final DataCallback data = (bytes, off, len, fileOffset, eof) ->
            received.add(off + "+" + len + "@" + fileOffset + (eof ? " eof" : ""));
    private final byte[] chunk = new byte[10];

    @Test
    public void rangedSinkPassesOnlyTheBytesInsideItsRange() {
        // The range is file bytes 10 up to 20. Bytes 0 to 8 and 25 to 35 fall outside and are
        // dropped. Bytes 5 to 15 are trimmed to offset 5, length 5, at 10. Bytes 15 to 25 are
        // trimmed to length 5 at 15 and marked eof because they reach the end.
        RangedDataSink sink = new RangedDataSink(10, 20, data, errors::add);
        sink.onData(chunk, 8, 0, false);
        sink.onData(chunk, 10, 5, false);
        sink.onData(chunk, 10, 15, false);
        sink.onData(chunk, 10, 25, false);
        assertEquals(Arrays.asList("5+5@10", "0+5@15 eof"), received);

        // The ranged sink accepts 20 but not 19, and onError passes the code through unchanged.
        assertTrue(sink.shouldAccept(20));
        assertFalse(sink.shouldAccept(19));
        sink.onError(ErrorCode.ENUM_UNKNOWN_BEACON_TYPE);
        assertEquals(Arrays.asList(ErrorCode.ENUM_UNKNOWN_BEACON_TYPE), errors);
    }

    @Test
    public void simpleSinkPassesEverythingThrough() {
        SimpleDataSink sink = new SimpleDataSink(data, errors::add);
        // The whole chunk is forwarded, and it is marked eof even though false was passed.
        sink.onData(chunk, 10, 30, false);
        assertEquals(Arrays.asList("0+10@30 eof"), received);
        assertTrue(sink.shouldAccept(1));
        assertFalse(sink.shouldAccept(0));
        sink.onError(ErrorCode.ENUM_UNKNOWN_BEACON_TYPE);
        assertEquals(Arrays.asList(ErrorCode.ENUM_UNKNOWN_BEACON_TYPE), errors);
    }
}
