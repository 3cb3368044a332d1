/*
 * Null until set; UxRecorder sends it in every request and saved session.
 */
package com.recorder.device;

/**
 * Identity of this device for the recorder; SessionManager sets it from AppUtils.getDeviceId.
 * Session files are kept in a folder named after it.
 */
public final class DeviceInfo {
    public static String appDeviceId;
}
