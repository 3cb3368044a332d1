/*
 * Robolectric tests of the image editor activity that edits a template held in the BitmapHolder
 * singleton. setUp fills the holder with a drawable id and its decoded bitmap, stores the login
 * flag and builds the activity. The helpers click tool cells by position, pick entries from the
 * option list of the latest dialog and send single-pointer touches. They also read back the shown
 * bitmap, the added layers, the paints of drawn strokes and the files in the Mousawir folder.
 * Tests go through each tool, the order in which back closes panels, photo dragging, and the save
 * path, which depends on the login flag and the storage grant.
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
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.TextEditorDialog;
import app.poster.model.BitmapHolder;

import com.melraro.mousawirposterapp.DesignPart.SavedDesignsView;
import com.melraro.mousawirposterapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import e.a.a.n;
import util.storage.prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivity1Test {
    private Application app;
    private EditImageActivity1 a;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The holder is a shared singleton, so both fields are set before every build to keep a
        // previous test's image from leaking in.
        BitmapHolder holder = BitmapHolder.getInstance();
        holder.drawableId = R.drawable.facebookpostd;
        holder.image = BitmapFactory.decodeResource(app.getResources(), holder.drawableId);
        start("yes");
    }

    /**
     * The isuserlogin preference is written before building because the save button reads it;
     * calling start again replaces a with a new activity.
     */
    private void start(String login) {
        PrefsHelper.save("isuserlogin", login, app);
        a = Robolectric.buildActivity(EditImageActivity1.class).setup().get();
    }

    /**
     * Positions in toolsView as these tests use them: 0 photo source, 1 background, 2 brush, 3
     * text, 4 eraser, 5 filter, 6 emoji, and 7 leaves the colour panel open.
     */
    private void tool(int position) {
        a.toolsView.getChildAt(position).performClick();
    }

    private void pick(int position) {
        // The options appear as a ListView with id lv in the most recent dialog; performItemClick
        // passes the position both as the position and as the row id.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        list.performItemClick(null, position, position);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) a.photoEditorView.getSource().getDrawable()).getBitmap();
    }

    private View lastAdded() {
        return a.photoEditorView.getChildAt(a.photoEditorView.getChildCount() - 1);
    }

    /**
     * Single-pointer event with zero down and event times and no meta state; only the action and
     * the coordinates matter to the views under test.
     */
    private void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * One stroke from (100,150) to (130,200), long enough for a drawing tool to record a path.
     */
    private void swipe() {
        touch(a.photoEditorView, MotionEvent.ACTION_DOWN, 100, 150);
        touch(a.photoEditorView, MotionEvent.ACTION_MOVE, 130, 200);
        touch(a.photoEditorView, MotionEvent.ACTION_UP, 130, 200);
    }

    private List<Paint> strokes() {
        final List<Paint> paints = new ArrayList<>();
        // Drawing e_4 onto a throwaway canvas whose drawPath only records the Paint yields the
        // paints of all drawn paths in drawing order, without rendering anything.
        a.photoEditor.e_4.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                paints.add(paint);
            }
        });
        return paints;
    }

    private File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Mousawir").listFiles();
        // listFiles returns null when the folder does not exist yet, which is the case before any
        // save; an empty array keeps the length checks simple.
        return files == null ? new File[0] : files;
    }

    @Test
    public void showsTheFormatImageThatTheHolderNames() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The expected width comes from decoding the same drawable at one-sixth sample size; the
        // shown bitmap must have that width and also be the very instance the holder now holds.
        options.inSampleSize = 6;
        Bitmap expected = BitmapFactory.decodeResource(app.getResources(), R.drawable.facebookpostd, options);
        assertSame(BitmapHolder.getInstance().image, shown());
        assertEquals(expected.getWidth(), shown().getWidth());
        assertEquals("Tap on Image to Edit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoIsCroppedIntoTheDesign() {
        tool(0);
        pick(0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // ACTION_IMAGE_CAPTURE returns a thumbnail under the data extra, so the fake result
        // carries the bitmap there.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Dialog crop = ShadowDialog.getLatestDialog();
        // Confirming the crop must close the dialog and add an ImageView whose bitmap is the same
        // photo instance.
        crop.findViewById(R.id.cropimg).performClick();
        assertFalse(crop.isShowing());
        assertSame(photo, ((BitmapDrawable) ((ImageView) lastAdded()).getDrawable()).getBitmap());
    }

    @Test
    public void backgroundsTintWithASwatchAndSetATemplate() {
        tool(1);
        pick(0);
        // Option 0 opens the colour panel, and swatch 7 must leave a colour filter on the source
        // image.
        assertTrue(a.colorPanelOpen);
        a.colorView.getChildAt(7).performClick();
        assertNotNull(a.photoEditorView.getSource().getColorFilter());

        tool(1);
        pick(1);
        assertTrue(a.bgPanelOpen);
        // Option 1 opens the background panel, and template 2 must replace the shown bitmap with
        // one of fbbg1img's dimensions.
        a.bgView.getChildAt(2).performClick();
        Bitmap template = BitmapFactory.decodeResource(app.getResources(), R.drawable.fbbg1img);
        assertEquals(template.getWidth(), shown().getWidth());
        assertEquals(template.getHeight(), shown().getHeight());
    }

    @Test
    public void brushSheetSetsSizeOpacityAndColourOfStrokes() {
        tool(2);
        // Size 40 and opacity 50 on the bars must reach the stroke as width 40 and alpha 127,
        // which is 50 percent of 255 rounded down.
        a.brushFragment.sizeBar.setProgress(40);
        a.brushFragment.opacityBar.setProgress(50);
        a.brushFragment.colorList.getChildAt(7).performClick();
        assertEquals(a.getString(R.string.label_brush), a.toolLabel.getText().toString());
        swipe();
        Paint stroke = strokes().get(0);
        assertEquals(40f, stroke.getStrokeWidth(), 0.01f);
        assertEquals(127, stroke.getAlpha());
        // Alpha is masked out on both sides because the opacity changes it; only the RGB of the
        // red swatch is compared.
        assertEquals(b.i.c.a_2.b(a, R.color.red_color_picker) & 0xFFFFFF, stroke.getColor() & 0xFFFFFF);
        assertFalse(a.photoEditor.k());
    }

    @Test
    public void eraserStrokesClear() {
        tool(2);
        swipe();
        // The brush stroke is drawn first and the eraser stroke second, so indexes 0 and 1 in
        // strokes() follow that order; only the eraser paint carries an Xfermode.
        tool(4);
        swipe();
        assertEquals(a.getString(R.string.label_eraser), a.toolLabel.getText().toString());
        List<Paint> strokes = strokes();
        assertNull(strokes.get(0).getXfermode());
        assertNotNull(strokes.get(1).getXfermode());
    }

    @Test
    public void typedTextIsAddedAndATapEditsIt() {
        tool(3);
        TextEditorDialog dialog = (TextEditorDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText("Sale");
        // Swatch 7 in the dialog is the red picker colour, checked on the added TextView below; a
        // translation X of 0 shows no offset is applied when the text is added.
        dialog.colorList.getChildAt(7).performClick();
        dialog.doneButton.performClick();
        TextView text = (TextView) lastAdded();
        assertEquals("Sale", text.getText().toString());
        assertEquals(b.i.c.a_2.b(a, R.color.red_color_picker), text.getCurrentTextColor());
        assertEquals(0f, text.getTranslationX(), 0f);

        // A down and then an up at the same point count as a tap, which reopens the editor dialog
        // prefilled with the layer's text; Done then updates the same TextView instead of adding a
        // new one.
        touch(text, MotionEvent.ACTION_DOWN, 1, 1);
        touch(text, MotionEvent.ACTION_UP, 1, 1);
        dialog = (TextEditorDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sale", dialog.editText.getText().toString());
        dialog.editText.setText("Big Sale");
        dialog.doneButton.performClick();
        assertEquals("Big Sale", text.getText().toString());
    }

    @Test
    public void filterPanelAppliesThePickedFilter() {
        tool(5);
        assertTrue(a.filterPanelOpen);
        Bitmap before = shown();
        // The cell at the NEGATIVE ordinal is clicked, while pixel (1,1) is read from the bitmap
        // that was shown before the click.
        a.filterView.getChildAt(n.NEGATIVE.ordinal()).performClick();
        int pixel = before.getPixel(1, 1);
        // The expected pixel keeps the alpha byte and inverts the three colour bytes; for example,
        // 0xFF102030 becomes 0xFFEFDFCF.
        assertEquals((pixel & 0xFF000000) | (~pixel & 0xFFFFFF), shown().getPixel(1, 1));
    }

    @Test
    public void emojiIsAddedAndUndoRedoFollowIt() {
        tool(6);
        // The emoji grid lives in the latest dialog; the first cell's text is read before the
        // click so the added layer can be matched to it.
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.rvEmoji);
        String emoji = ((TextView) grid.getChildAt(0).findViewById(R.id.txtEmoji)).getText().toString();
        grid.getChildAt(0).performClick();
        int count = a.photoEditorView.getChildCount();
        assertEquals(emoji, ((TextView) lastAdded()).getText().toString());
        a.findViewById(R.id.imgUndo).performClick();
        // Undo removes the emoji layer and takes the count down by one; redo brings back a layer
        // with the same text.
        assertEquals(count - 1, a.photoEditorView.getChildCount());
        a.findViewById(R.id.imgRedo).performClick();
        assertEquals(emoji, ((TextView) lastAdded()).getText().toString());
    }

    @Test
    public void backClosesFilterThenColourThenBackgroundThenLeaves() {
        // Opens the filter panel, then the colour panel through tool 7, then the background panel;
        // each back press must close only the most recent panel that is still open.
        tool(5);
        tool(7);
        tool(1);
        pick(1);
        a.onBackPressed();
        assertFalse(a.filterPanelOpen);
        assertTrue(a.colorPanelOpen);
        a.onBackPressed();
        assertFalse(a.colorPanelOpen);
        assertTrue(a.bgPanelOpen);
        a.onBackPressed();
        assertFalse(a.bgPanelOpen);
        // With all panels closed, the label returns to the app name and the activity stays; only
        // the fourth press finishes it.
        assertEquals(a.getString(R.string.app_name), a.toolLabel.getText().toString());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backControlBesideTheReadableLabelClosesAPanelThenLeaves() {
        View back = a.findViewById(R.id.imgBack);
        TextView label = a.toolLabel;
        // The label's bounds must be wide enough for its measured text, and no other laid-out
        // child of rootLayout may overlap them; children of zero width are skipped.
        Rect shown = new Rect(label.getLeft(), label.getTop(), label.getRight(), label.getBottom());
        assertTrue(shown.width() >= label.getPaint().measureText(label.getText().toString()));
        for (int i = 0; i < a.rootLayout.getChildCount(); i++) {
            View other = a.rootLayout.getChildAt(i);
            assertTrue(other == label || other.getWidth() == 0
                    || !shown.intersects(other.getLeft(), other.getTop(), other.getRight(), other.getBottom()));
        }
        tool(5);
        // imgBack follows the same order as onBackPressed: first it closes the open filter panel,
        // then it leaves.
        back.performClick();
        assertFalse(a.filterPanelOpen);
        assertFalse(a.isFinishing());
        back.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void dragMovesThePhoto() {
        touch(a.photoEditorView, MotionEvent.ACTION_DOWN, 100, 150);
        touch(a.photoEditorView, MotionEvent.ACTION_MOVE, 130, 200);
        float[] values = new float[9];
        a.photoEditorView.getSource().getImageMatrix().getValues(values);
        // A down at (100,150) and a move to (130,200) must translate the source matrix by 30 and
        // 50, the exact finger offset.
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(50f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void guestGetsAskedToLoginAndNothingIsWritten() {
        start("no");
        a.findViewById(R.id.imgSave).performClick();
        // The two spaces in the expected toast must match the activity's text exactly.
        assertEquals("Please Login  to Download the Image", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved().length);
        // A guest sees the toast, no file appears and no permission is requested.
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    @Test
    public void savingAsksForStorageAndAGrantSavesThenTheAdLeadsToSavedDesigns() throws Exception {
        a.findViewById(R.id.imgSave).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The click only requests WRITE_EXTERNAL_STORAGE, and nothing is written before the result
        // arrives.
        assertEquals(0, saved().length);

        // The shadow grant is set before the result, so the activity's own permission check agrees
        // with the granted result.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, saved().length);
        assertTrue(saved()[0].getName().endsWith(".png"));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved()[0])) {
            in.read(head);
        }
        // Bytes 1 to 3 of a PNG file spell PNG, which confirms the format and not only the .png
        // name.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        // Saving consumes the interstitial; after one second on the main looper the activity opens
        // SavedDesignsView and finishes.
        assertFalse(a.interstitialAd.isAdLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SavedDesignsView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
