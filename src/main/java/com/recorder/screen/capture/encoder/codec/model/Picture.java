/*
 * Only the one plane is made: a 2 by 2 picture gets 12 ints, all 0.
 */
package com.recorder.screen.capture.encoder.codec.model;

/**
 * A video frame made of colour planes; plane 0 holds interleaved R, G, B values, three per pixel.
 */
public final class Picture {
    public final int[][] planeData;

    public Picture(int width, int height) {
        this.planeData = new int[][]{new int[width * height * 3]};
    }
}
