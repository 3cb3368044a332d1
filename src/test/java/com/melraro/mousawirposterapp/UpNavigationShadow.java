/*
 * Records the Intent passed to ActivityClient.navigateUpTo in a static field and reports success.
 * The class is hidden from the public SDK, so it is named by string with isInAndroidSdk false.
 */
package com.melraro.mousawirposterapp;

import android.content.Intent;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's host does nothing when an activity navigates up; this takes the host's part of
 * Activity.navigateUpTo and keeps the intent that up leads to.
 */
@Implements(className = "android.app.ActivityClient", isInAndroidSdk = false)
public class UpNavigationShadow {
    /**
     * Nothing here resets it, so it keeps the last navigation's intent until the next one
     * overwrites it.
     */
    public static Intent upIntent;

    @Implementation
    protected boolean navigateUpTo(IBinder token, Intent destIntent, String resolvedType, int resultCode,
                                   Intent resultData) {
        upIntent = destIntent;
        return true;
    }
}
