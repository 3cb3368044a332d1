package com.recorder.screen.capture;

/**
 * Settings of the screen capture. AppUtils only reads the current one (CaptureState.config); no
 * setting is read from it yet.
 */
public final class CaptureConfig {
}
