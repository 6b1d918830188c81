/*
 * Tests ByteBufferReader, which reads big-endian integers across a list of ByteBuffers as one
 * stream and can move to an absolute position.
 */
package com.elvovia.ad.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class ByteBufferReaderTest {
    // 0x01..0x12 split over buffers of 3, 4, 4 and 7 bytes
    private static ByteBufferReader reader() {
        ByteBufferReader reader = new ByteBufferReader();
        int next = 1;
        for (int size : new int[] {3, 4, 4, 7}) {
            byte[] bytes = new byte[size];
            for (int i = 0; i < size; i++) {
                bytes[i] = (byte) next++;
            }
            reader.buffers.add(ByteBuffer.wrap(bytes));
        }
        // Buffers are added straight to the field, so the current buffer index is set by hand to
        // start at the first.
        reader.bufferIndex = 0;
        return reader;
    }

    @Test
    public void readsBigEndianValuesAcrossBuffers() {
        ByteBufferReader reader = reader();
        assertEquals(0x01, reader.readByte());
        assertEquals(0x0203, reader.readShort());
        assertEquals(0x040506, reader.readInt24());
        // The int takes 07 from the second buffer and 08 to 0A from the third. The long takes 0B
        // from the third and the rest from the fourth, using all 18 bytes before the underflow.
        assertEquals(0x0708090A, reader.readInt());
        assertEquals(0x0B0C0D0E0F101112L, reader.readLong());
        assertThrows(BufferUnderflowException.class, reader::readByte);
    }

    @Test
    public void readsHighBitsUnsignedInsideAndSignedAtTheTop() {
        ByteBufferReader reader = new ByteBufferReader();
        reader.buffers.add(ByteBuffer.wrap(new byte[] {(byte) 0xFF, (byte) 0xFE, (byte) 0x80, 0, 0, 0}));
        reader.bufferIndex = 0;
        // 0xFFFE reads as a negative short. Read from position 1, 0xFE8000 comes back as a
        // positive int, so the 24-bit read is not sign-extended.
        assertEquals((short) 0xFFFE, reader.readShort());
        reader.setPosition(1);
        assertEquals(0xFE8000, reader.readInt24());
    }

    @Test
    public void positionMovesForwardAndBack() {
        ByteBufferReader reader = reader();
        // A reader with no buffers reports position 0.
        assertEquals(0, new ByteBufferReader().position());
        reader.readInt24();
        reader.readShort();
        assertEquals(5, reader.position());

        // Positions are absolute byte offsets across all buffers. Offset 9 is the third byte of
        // the third buffer, so the int24 reads 0A and 0B there, then crosses into the fourth
        // buffer for 0C.
        reader.setPosition(1);
        assertEquals(1, reader.position());
        assertEquals(0x0203, reader.readShort());

        reader.setPosition(9);
        assertEquals(9, reader.position());
        assertEquals(0x0A0B0C, reader.readInt24());

        // A position past the 18 bytes throws BufferOverflowException, and a negative one throws
        // BufferUnderflowException.
        assertThrows(BufferOverflowException.class, () -> reader.setPosition(40));
        assertThrows(BufferUnderflowException.class, () -> reader().setPosition(-1));
    }
}
