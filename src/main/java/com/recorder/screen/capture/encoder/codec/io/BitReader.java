/*
 * current holds the byte being read and bitsLeft how many of its bits remain unread; a new byte is
 * fetched only when all eight are used.
 */
package com.recorder.screen.capture.encoder.codec.io;

import java.nio.ByteBuffer;

/**
 * Reads a byte buffer bit by bit, most significant bit first. Past the end it reads zeros.
 */
public final class BitReader {
    private final ByteBuffer buffer;
    private int current;
    private int bitsLeft;

    public BitReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public int readBit() {
        if (bitsLeft == 0) {
            current = buffer.hasRemaining() ? buffer.get() & 0xff : 0;
            bitsLeft = 8;
        }
        bitsLeft--;
        return (current >> bitsLeft) & 1;
    }

    public int readNBit(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // For the byte 0xA0, readNBit(3) reads 1, 0, 1 and gives 5.
            value = (value << 1) | readBit();
        }
        return value;
    }
}
