/*
 * current gathers bits until eight are in, then the byte goes to the buffer and both counters
 * reset; ByteBuffer.put throws when the buffer is full.
 */
package com.recorder.screen.capture.encoder.codec.io;

import java.nio.ByteBuffer;

/**
 * Writes bits into a byte buffer, most significant bit first; flush writes the last partial byte,
 * padded with zeros.
 */
public final class BitWriter {
    private final ByteBuffer buffer;
    private int current;
    private int bitCount;

    public BitWriter(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public void write1Bit(int bit) {
        current = (current << 1) | (bit & 1);
        bitCount++;
        if (bitCount == 8) {
            buffer.put((byte) current);
            current = 0;
            bitCount = 0;
        }
    }

    /** Writes the low count bits of value, most significant first. */
    public void writeNBit(int value, int count) {
        for (int i = count - 1; i >= 0; i--) {
            // write1Bit keeps only the low bit, so shifting is enough: writeNBit(5, 3) writes 1,
            // 0, 1, and flush then pads the byte to 0xA0.
            write1Bit(value >> i);
        }
    }

    public void flush() {
        while (bitCount != 0) {
            write1Bit(0);
        }
    }
}
