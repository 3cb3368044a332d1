/*
 * Robolectric tests of the editor activity that rebuilds text layers from a saved PosterCard list.
 * Before building, setUp signs the user in through the isuserlogin preference, puts a downsampled
 * image in the BitmapHolder singleton and saves one card under textarraylist. Each test therefore
 * starts with the image plus two text layers. Tests check how those layers are placed, adding
 * text, the gallery crop flow, the delayed redirect after saving, the unsaved-work prompt on back,
 * and two-finger zoom and rotation of the photo.
 */
package com.melraro.mousawirposterapp.EditImagePart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import app.editor.TextEditorDialog;
import app.poster.model.BitmapHolder;
import app.poster.model.PosterCard;
import app.util.AppUtils;

import com.melraro.mousawirposterapp.DesignPart.SavedDesignsView;
import com.melraro.mousawirposterapp.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import util.storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivity_NewTest {
    private Application app;
    private EditImageActivity_New a;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.save("isuserlogin", "yes", app);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Sample size 8 keeps the decoded image small for the tests.
        options.inSampleSize = 8;
        BitmapHolder.getInstance().image = BitmapFactory.decodeResource(app.getResources(), R.drawable.instabg1img, options);
        ArrayList<PosterCard> cards = new ArrayList<>();
        // Slash-separated fields hold one value per layer: texts Hello and Sale, colours white and
        // #c72071, and positions 10/40 for X and 20/60 for Y in dp, which the first test checks
        // after scaling by density.
        cards.add(new PosterCard("id", "Hello/Sale", "font/font", "#ffffff/#c72071", "18/22", "10/40", "20/60", R.drawable.instabg1));
        AppUtils.saveList(cards, "textarraylist", app);
        a = Robolectric.buildActivity(EditImageActivity_New.class).setup().get();
    }

    private TextView layer(int index) {
        // The first two children of photoEditorView are not text layers, so layer 0 is child 2.
        return (TextView) a.photoEditorView.getChildAt(2 + index);
    }

    /**
     * Builds a multi-pointer event from x,y pairs, with pointer ids following their index; for
     * example, four values make two pointers with ids 0 and 1.
     */
    private MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void showsTheHolderImageWithTheSavedTextLayers() {
        assertSame(BitmapHolder.getInstance().image,
                ((BitmapDrawable) a.photoEditorView.getSource().getDrawable()).getBitmap());
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals("Hello", layer(0).getText().toString());
        assertEquals(Color.WHITE, layer(0).getCurrentTextColor());
        // Positions are in dp, so 10 becomes 10 times density pixels of translation.
        assertEquals(10 * density, layer(0).getTranslationX(), 0.01f);
        assertEquals(20 * density, layer(0).getTranslationY(), 0.01f);
        assertEquals("Sale", layer(1).getText().toString());
        assertEquals(Color.parseColor("#c72071"), layer(1).getCurrentTextColor());
        assertEquals(40 * density, layer(1).getTranslationX(), 0.01f);
    }

    @Test
    public void typedTextIsAdded() {
        a.toolsRecyclerView.getChildAt(3).performClick();
        TextEditorDialog dialog = (TextEditorDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText("New");
        dialog.doneButton.performClick();
        // The new text goes after the two saved layers, at layer index 2.
        assertEquals("New", layer(2).getText().toString());
        assertEquals(a.getString(R.string.label_text), a.toolLabel.getText().toString());
    }

    @Test
    public void galleryPickOpensTheCropAndCancelClosesIt() throws Exception {
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver shadow serves a 30x20 PNG for the picked Uri, so the activity can
        // decode it.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        a.findViewById(R.id.imgGallery).performClick();
        // The gallery button starts an activity for result, and the reply carries the Uri as its
        // data.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Dialog crop = ShadowDialog.getLatestDialog();
        assertNotNull(((CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedImage());
        int count = a.photoEditorView.getChildCount();
        // Cancel closes the crop dialog without adding a layer, so the child count stays the same.
        crop.findViewById(R.id.cancelcrop).performClick();
        assertFalse(crop.isShowing());
        assertEquals(count, a.photoEditorView.getChildCount());
    }

    @Test
    public void signedInSaveWritesThePngThenOpensSavedDesignsAfterOneSecond() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Setting shouldShowAd to false skips the ad, so the save goes straight to the delayed
        // redirect.
        a.shouldShowAd = false;
        a.findViewById(R.id.imgSave).performClick();
        File[] files = new File(Environment.getExternalStorageDirectory(), "Mousawir").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        // At 900 ms nothing has started yet; another 100 ms, one second in total, brings up
        // SavedDesignsView and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SavedDesignsView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backWithUnsavedWorkAsksAndDiscardLeaves() {
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back with unsaved layers shows a dialog whose positive button reads Save and negative
        // reads Cancel, while the neutral button discards and leaves.
        assertEquals("Save", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(a.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Idling lets work posted by the click run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backControlAsksBeforeLeavingUnsavedWork() {
        a.findViewById(R.id.imgBack).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void withoutSavedTextsShowsTheImageAndBackLeaves() {
        // With the textarraylist key removed from the default preferences, a rebuilt editor shows
        // only the image, and back then leaves at once without a prompt.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("textarraylist").commit();
        a = Robolectric.buildActivity(EditImageActivity_New.class).setup().get();
        assertSame(BitmapHolder.getInstance().image,
                ((BitmapDrawable) a.photoEditorView.getSource().getDrawable()).getBitmap());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void twoFingersZoomAndRotateThePhoto() {
        a.photoEditorView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 250));
        // The second pointer goes down at index 1, so the two pointers start 100 px apart at
        // (150,250) and (250,250).
        a.photoEditorView.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 250, 250, 250));
        // Moving them to x 100 and 300 doubles the distance to 200, so the matrix scale becomes 2.
        a.photoEditorView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 250, 300, 250));
        float[] values = new float[9];
        a.photoEditorView.getSource().getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        // Now the pointers sit vertically, 200 apart: the distance is the same but turned by 90
        // degrees, so the scale term cos 90 times 2 is 0 and the skew term has magnitude 2.
        a.photoEditorView.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 200, 150, 200, 350));
        a.photoEditorView.getSource().getImageMatrix().getValues(values);
        assertEquals(0f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, Math.abs(values[Matrix.MSKEW_X]), 0.01f);
    }
}
