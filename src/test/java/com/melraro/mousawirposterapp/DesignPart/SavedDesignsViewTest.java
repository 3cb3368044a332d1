/*
 * Exercises the saved-designs list activity against a real folder on emulated external storage,
 * switching the storage permission before each launch. The start helper sets the grant state,
 * builds the activity and drains the main looper, so the list and the empty message reflect the
 * folder contents at that moment. Tests cover listing with and without an initial grant, the
 * permission results that close the screen, opening a tapped design in the full-image activity,
 * and the target of the up arrow.
 */
package com.melraro.mousawirposterapp.DesignPart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melraro.mousawirposterapp.MainActivity;
import com.melraro.mousawirposterapp.R;
import com.melraro.mousawirposterapp.UpNavigationShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SavedDesignsViewTest {
    /**
     * Single-permission array, passed both to the shadow application and to
     * onRequestPermissionsResult, so the granted state and the delivered result agree.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private File folder;

    @Before
    public void setUp() {
        folder = Environment.getExternalStoragePublicDirectory("/Mousawir/");
        folder.mkdirs();
    }

    /**
     * Creates an empty file; only its presence in the folder matters to the list, not its content.
     */
    private File save(String name) throws IOException {
        File file = new File(folder, name);
        new FileOutputStream(file).close();
        return file;
    }

    private SavedDesignsView start(boolean granted) {
        // Permission state must be set before build, because the activity decides during creation
        // whether to list files or to ask.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        }
        SavedDesignsView activity = Robolectric.buildActivity(SavedDesignsView.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView list(SavedDesignsView activity) {
        return activity.findViewById(R.id.recylersaved);
    }

    @Test
    public void withPermissionListsEveryFileOfTheFolder() throws IOException {
        save("a.png");
        save("b.jpg");
        SavedDesignsView activity = start(true);
        assertEquals(2, list(activity).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emptydesign).getVisibility());
        // With the grant already in place, the activity lists directly and never requests a
        // permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void emptyFolderShowsEmptyMessage() {
        SavedDesignsView activity = start(true);
        assertEquals(0, list(activity).getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptydesign).getVisibility());
    }

    @Test
    public void withoutPermissionAsksAndGrantFillsList() throws IOException {
        save("a.png");
        SavedDesignsView activity = start(false);
        // 102 is the request code the activity uses for the storage request, and the same value is
        // passed back below; the adapter stays null until a result arrives.
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(list(activity).getAdapter());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A result of 0 is PackageManager.PERMISSION_GRANTED; the shadow grant above keeps any
        // later permission check consistent with it.
        activity.onRequestPermissionsResult(102, STORAGE, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(activity).getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void denialOrEmptyResultClosesScreen() {
        SavedDesignsView denied = start(false);
        // -1 is PERMISSION_DENIED, which must close the screen.
        denied.onRequestPermissionsResult(102, STORAGE, new int[]{-1});
        assertTrue(denied.isFinishing());
        SavedDesignsView interrupted = start(false);
        // Empty arrays are what a cancelled or interrupted request delivers, and the activity
        // treats that like a denial.
        interrupted.onRequestPermissionsResult(102, new String[0], new int[0]);
        assertTrue(interrupted.isFinishing());
    }

    @Test
    public void tapOpensFullImageWithPath() throws IOException {
        File file = save("a.png");
        SavedDesignsView activity = start(true);
        // The click goes to the image_draw view inside the first row, not to the row itself.
        list(activity).getChildAt(0).findViewById(R.id.image_draw).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Fullimageview.class.getName(), next.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), next.getStringExtra("image_path"));
    }

    @Test
    public void upArrowLeadsBackToMain() {
        // upIntent is static on the shadow, so it is cleared first; otherwise a value left by an
        // earlier test could pass the check.
        UpNavigationShadow.upIntent = null;
        SavedDesignsView activity = start(true);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), UpNavigationShadow.upIntent.getComponent().getClassName());
    }
}
