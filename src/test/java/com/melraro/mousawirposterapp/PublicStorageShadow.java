/*
 * Replaces Environment.getExternalStoragePublicDirectory under Robolectric so that it returns the
 * external storage root, or a subfolder of it named by type. A null type gives the root itself.
 */
package com.melraro.mousawirposterapp;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@Implements(Environment.class)
public class PublicStorageShadow extends ShadowEnvironment {
    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        File root = Environment.getExternalStorageDirectory();
        return type == null ? root : new File(root, type);
    }
}
