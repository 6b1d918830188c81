/*
 * Treats the ByteBuffers in buffers as one continuous byte stream. bufferIndex picks the current
 * buffer and that buffer's own position is the read cursor, so position and setPosition convert
 * between a single global offset and that pair. Every typed read goes through readInto, which
 * crosses buffer boundaries and leaves the cursor just after the last byte read. The typed readers
 * then build big-endian values from reused scratch arrays.
 */
package com.elvovia.ad.internal.util;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

// 複数の ByteBuffer をまたいでビッグエンディアンの値を読むための reader

public final class ByteBufferReader {
    /**
     * Callers fill this list directly; each buffer adds the bytes from 0 to its limit to the
     * stream, which is why position sums limits.
     */
    public final List<ByteBuffer> buffers;

    public ByteBufferReader() {
        buffers = new ArrayList<>();
    }

    /**
     * Scratch arrays reused by every read so the typed readers allocate nothing; two threads
     * reading one instance at once would overwrite each other's bytes.
     */
    private final byte[] oneByteBuf = new byte[1];
    private final byte[] twoByteBuf = new byte[2];
    private final byte[] threeByteBuf = new byte[3];
    private final byte[] fourByteBuf = new byte[4];
    private final byte[] eightByteBuf = new byte[8];

    public int position() {
        // -1 means no buffer has been selected yet, which is reported as offset 0.
        if (bufferIndex < 0) {
            return 0;
        }
        // Global offset is the limits of all earlier buffers plus the position in the current one,
        // e.g. limits 4 and 6 with bufferIndex 1 at position 2 gives 6.
        int j = 0;
        for (int i = 0; i < bufferIndex; ++i) {
            ByteBuffer b = buffers.get(i);
            j += b.limit();
        }
        j += buffers.get(bufferIndex).position();
        return j;
    }

    public void setPosition(int newPos) {
        // Works as a relative move from the current global offset, so bufferIndex must already
        // point at a buffer.
        int diff = newPos - position();
        if (diff == 0) {
            return;
        }
        if (diff < 0) {
            // 巻き戻し処理
            int currentBufPos = buffers.get(bufferIndex).position();
            while (true) {
                // Steps back a whole buffer only while the remaining distance exceeds the cursor
                // in the current one; e.g. limits 4 and 6, at index 1 position 2 (offset 6),
                // target 3: diff -3 becomes -1 at index 0 starting from 4, landing at position 3.
                if (-diff > currentBufPos) {
                    diff += currentBufPos;
                } else {
                    break;
                }
                --bufferIndex;
                if (bufferIndex < 0) {
                    // Reached only when the target offset is negative.
                    throw new BufferUnderflowException();
                }
                currentBufPos = buffers.get(bufferIndex).limit();
            }
            buffers.get(bufferIndex).position(currentBufPos + diff);
        } else if (diff > 0) {
            // 進める処理
            int bufPos = buffers.get(bufferIndex).position();
            int bufCnt = buffers.size();
            // e.g. limits 4 and 6, from index 0 position 3 (offset 3) to offset 7: diff 4, one
            // byte finishes buffer 0, leaving 3 to land at index 1 position 3.
            while (true) {
                int t = buffers.get(bufferIndex).limit();
                // Uses > so a target exactly at a buffer's limit stays in that buffer at its limit
                // instead of moving to position 0 of the next; readInto moves on from there when
                // read.
                if (bufPos + diff > t) {
                    // 現在のバッファの残り分だけ進めて次のバッファへ
                    diff -= (t - bufPos);
                    ++bufferIndex;
                    if (bufferIndex >= bufCnt) {
                        // Thrown when the target lies past the total length of all buffers; a
                        // target exactly at the end is allowed.
                        throw new BufferOverflowException();
                    }
                    bufPos = 0;
                } else {
                    break;
                }
            }
            buffers.get(bufferIndex).position(bufPos + diff);
        }
    }

    /**
     * Index into buffers of the buffer being read; readInto advances it, and it starts at -1
     * before any buffer is chosen.
     */
    public int bufferIndex = -1;

    public int mark = 0;

    public void readInto(byte[] dst) {
        // Reading starts at the current buffer's existing position; only buffers entered later are
        // rewound to 0.
        ByteBuffer buf = buffers.get(bufferIndex);
        for (int bytes_read = 0; ; ) {
            int len = dst.length - bytes_read;
            int len2 = buf.limit() - buf.position();
            // When the current buffer holds fewer bytes than still needed, copy what it has and
            // continue in the next one; e.g. 4 bytes with 1 left here and 6 in the next are copied
            // as 1 then 3.
            if (len > len2) {
                buf.get(dst, bytes_read, len2);
                bytes_read += len2;
                ++bufferIndex;
                if (bufferIndex >= buffers.size()) {
                    // Running out leaves the bytes copied so far consumed and bufferIndex equal to
                    // buffers.size().
                    throw new BufferUnderflowException();
                }
                buf = buffers.get(bufferIndex);
                buf.position(0);
            } else {
                // An exact fit stays in the current buffer with its position at the limit.
                buf.get(dst, bytes_read, len);
                return;
            }
        }
    }

    public byte readByte() {
        readInto(oneByteBuf);
        return oneByteBuf[0];
    }

    public short readShort() {
        readInto(twoByteBuf);
        short r = 0;
        // The compound |= narrows the int result back to short, so bytes 0x01 0x02 read as 258 and
        // 0xFF 0xFE as -2.
        r |= (twoByteBuf[0] & 0xFF) << 8;
        r |= twoByteBuf[1] & 0xFF;
        return r;
    }

    public int readInt() {
        readInto(fourByteBuf);
        int r = 0;
        // Masking with 0xFF stops each byte from being sign-extended; only the first byte's top
        // bit becomes the sign, so FF FF FF FF gives -1.
        r |= (fourByteBuf[0] & 0xFF) << 24;
        r |= (fourByteBuf[1] & 0xFF) << 16;
        r |= (fourByteBuf[2] & 0xFF) << 8;
        r |= (fourByteBuf[3] & 0xFF);
        return r;
    }

    public long readLong() {
        readInto(eightByteBuf);
        long r = 0;
        // Masks with 0xFFL so the shifts run in long arithmetic; an int shift by 56 would use only
        // the low five bits of the count and shift by 24.
        r |= (eightByteBuf[0] & 0xFFL) << 56;
        r |= (eightByteBuf[1] & 0xFFL) << 48;
        r |= (eightByteBuf[2] & 0xFFL) << 40;
        r |= (eightByteBuf[3] & 0xFFL) << 32;
        r |= (eightByteBuf[4] & 0xFFL) << 24;
        r |= (eightByteBuf[5] & 0xFFL) << 16;
        r |= (eightByteBuf[6] & 0xFFL) << 8;
        r |= (eightByteBuf[7] & 0xFFL);
        return r;
    }

    public int readInt24() {
        readInto(threeByteBuf);
        int r = 0;
        // The result is an unsigned 24-bit value and is never sign-extended: FF FF FF gives
        // 16777215.
        r |= (threeByteBuf[0] & 0xFF) << 16;
        r |= (threeByteBuf[1] & 0xFF) << 8;
        r |= (threeByteBuf[2] & 0xFF);
        return r;
    }

}
