/*
 * Lets the user edit a poster image. It decodes a resource image named by the shared BitmapHolder
 * and builds an editor object over photoEditorView. A horizontal tool strip, the header buttons
 * and three slide-in panels (filters, colour swatches and background templates) send their choices
 * to that editor object or to camera and gallery requests, and each picked picture passes through
 * a crop dialog. The panel open flags drive onBackPressed, which closes panels one at a time
 * before it offers to leave. Saving needs a stored login flag of "yes" and storage permission, and
 * it writes a timestamped PNG. A touch handler moves, scales and rotates the source image through
 * a matrix that carries over from one gesture to the next.
 */
package com.melraro.mousawirposterapp.EditImagePart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.g_2;
import b.b.c.u;
import b.g.c.d_2;
import b.x.l;

import app.editor.CancelClickListener;
import app.editor.ColorSwatchAdapter;
import app.editor.CropConfirmListener;
import app.editor.EditActivityAdListener;
import app.editor.EditActivityDismissListener;
import app.editor.EditActivityFinishListener;
import app.editor.EditActivityOkListener;
import app.editor.EmojiPickerSheet;
import app.editor.ShapeFragment;
import app.editor.StickerFragment;
import app.editor.TextEditorDialog;
import app.poster.core.editor.background.BackgroundAdapter;
import app.poster.core.editor.background.BgItemListener;
import app.poster.core.editor.base.BaseActivity;
import app.poster.core.editor.filter.FilterAdapter;
import app.poster.core.editor.filter.FilterAdapterListener;
import app.editor.tools.EditingToolsAdapter;
import app.editor.tools.ToolType;
import app.poster.model.BitmapHolder;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.melraro.mousawirposterapp.DesignPart.SavedDesignsView;
import com.melraro.mousawirposterapp.R;

import e.a.a.h;
import e.a.a.j;
import e.a.a.n;
import e.a.a.p;
import util.storage.prefs.PrefsHelper;
import e.a.a.v;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.IOException;

/**
 * Registers itself as the callback target for the tool strip, the filter and background adapters,
 * the shape, emoji and sticker pickers, and for clicks and touches, so all their events arrive at
 * this one instance.
 */
public class EditImageActivity1
        extends BaseActivity        implements
        h,
        View.OnClickListener,
        ShapeFragment.ShapeListener,
        EmojiPickerSheet.OnEmojiSelectedListener,
        StickerFragment.StickerListener,
        EditingToolsAdapter.OnToolSelectedListener,
        FilterAdapterListener,
        BgItemListener,
        View.OnTouchListener
{
    /**
     * Used only as the log tag in the view add, remove and change callbacks below.
     */
    public static final String TAG = EditImageActivity1.class.getSimpleName();

    public RecyclerView toolsView, filterView;
    public j photoEditor;
    public EditingToolsAdapter toolsAdapter = new EditingToolsAdapter(this);
    public FilterAdapter filterAdapter = new FilterAdapter(this);
    public BackgroundAdapter bgAdapter;

    /**
     * One instance is shared by all three toggle methods, and each of them passes rootLayout to it
     * both before and after changing one panel's anchors.
     */
    public d_2 constraintSet = new d_2();
    /**
     * Set by the toggle methods and read by onBackPressed, which checks filter, then colour, then
     * background, so each back press closes at most one panel.
     */
    public boolean filterPanelOpen,colorPanelOpen;
    public boolean bgPanelOpen;
    public ConstraintLayout rootLayout;
    public ImageView backgroundImageView;
    public RecyclerView colorView;
    public RecyclerView bgView;
    public ColorSwatchAdapter colorAdapter;

    /**
     * Holds the last swatch picked, which is applied as a colour filter over the whole source
     * image.
     */
    public int selectedColor;


    public ShapeFragment brushFragment;
    public EmojiPickerSheet emojiFragment;
    public StickerFragment stickerFragment;
    public  TextView toolLabel;
    public PhotoEditorView photoEditorView;

    /**
     * The shared holder supplies drawableId on entry and receives the decoded bitmap back.
     */
    public BitmapHolder imageHolder;

    public InterstitialAd interstitialAd;
    public AdView bannerAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        makeFullScreen();

        setContentView(com.melraro.mousawirposterapp.R.layout.activityedit_designnew);

        u actionBar = (u) W();
        if (!actionBar.q) {
            actionBar.q = true;
            actionBar.g(false);
        }

        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // this flag has to be added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour resource is read as text and parsed; Color.parseColor throws
        // IllegalArgumentException unless the text has the #RRGGBB or #AARRGGBB form.
        window.setStatusBarColor(Color.parseColor(getString(com.melraro.mousawirposterapp.R.color.color_custom)));


        photoEditorView =  findViewById(com.melraro.mousawirposterapp.R.id.photoEditorView);

        toolLabel =  findViewById(com.melraro.mousawirposterapp.R.id.txtCurrentTool);

        toolsView =  findViewById(com.melraro.mousawirposterapp.R.id.rvConstraintTools);

        filterView =  findViewById(com.melraro.mousawirposterapp.R.id.rvFilterView);

        rootLayout =  findViewById(com.melraro.mousawirposterapp.R.id.rootView);

        colorView =  findViewById(com.melraro.mousawirposterapp.R.id.rvcolorView);

        backgroundImageView = findViewById(com.melraro.mousawirposterapp.R.id.backgroundchng);


        bgView = findViewById(com.melraro.mousawirposterapp.R.id.rvbgView);

        ImageView imgUndo;
        ImageView imgRedo;
        ImageView imgCamera;
        ImageView imgGallery;
        ImageView imgSave;


        imgUndo =  findViewById(com.melraro.mousawirposterapp.R.id.imgUndo);
        imgUndo.setOnClickListener(this);

        imgRedo =  findViewById(com.melraro.mousawirposterapp.R.id.imgRedo);
        imgRedo.setOnClickListener(this);

        imgCamera =  findViewById(com.melraro.mousawirposterapp.R.id.imgCamera);
        imgCamera.setOnClickListener(this);

        imgGallery =  findViewById(com.melraro.mousawirposterapp.R.id.imgGallery);
        imgGallery.setOnClickListener(this);

        imgSave =  findViewById(com.melraro.mousawirposterapp.R.id.imgSave);
        imgSave.setOnClickListener(this);




        Typeface wonderlandTypeface = Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");


        // The interstitial is requested up front so it has time to load before a save finishes;
        // saveImage shows it only if isAdLoaded reports true.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.setAdListener(new EditActivityAdListener(this));

        interstitialAd.loadAd();

        brushFragment = new ShapeFragment();
        emojiFragment = new EmojiPickerSheet();
        stickerFragment = new StickerFragment();


        // Each picker reports its selections to this activity through the matching listener
        // methods further down.
        stickerFragment.listener = this;
        emojiFragment.listener = this;
        brushFragment.listener = this;


        // Each strip gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at the same time.
        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        toolsView.setLayoutManager(toolsLayoutManager);
        toolsView.setAdapter(toolsAdapter);

        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterView.setLayoutManager(filterLayoutManager);
        filterView.setAdapter(filterAdapter);

        colorAdapter = new ColorSwatchAdapter(this);

        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorView.setLayoutManager(colorLayoutManager);
        colorView.setAdapter(colorAdapter);

        bgAdapter = new BackgroundAdapter(this, this, photoEditorView);

        LinearLayoutManager bgLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bgView.setLayoutManager(bgLayoutManager);
        bgView.setAdapter(bgAdapter);

        // Tapping the background image opens the same two-option chooser as the Backgrounds tool,
        // but from a separate copy of that code.
        backgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                g_2.a_2 builder = new  g_2.a_2(EditImageActivity1.this);


                LayoutInflater layoutInflater =getLayoutInflater();

                // Inflating with a null parent drops the root layout params of the layout file,
                // and the dialog then sizes the view itself.
                View dialogView  = layoutInflater.inflate(com.melraro.mousawirposterapp.R.layout.layoutbglist,null);
                builder.b(dialogView);


                builder.a.d = "Choose Background";
                ListView lv = dialogView.findViewById(com.melraro.mousawirposterapp.R.id.lv);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(EditImageActivity1.this, android.R.layout.simple_list_item_1,backgroundOptions);
                lv.setAdapter(adapter);
                // The item listener captures dialog to dismiss it after a choice, so dialog is
                // final and is created before the listener is set.
                final g_2 dialog =  builder.c();
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
                    {

                        // Positions follow the order of backgroundOptions: 0 opens the colour swatches
                        // and 1 opens the background templates. Both arrays and these checks must
                        // stay in step.
                        if (position == 0)
                        {


                            toggleColorPanel(true);
                            dialog.dismiss();
                        }

                        if (position ==1)
                        {
                            toggleBgPanel(true);
                            dialog.dismiss();
                        }




                    }


                });






            }
        });


        Typeface mEmojiTypeFace = b.i.c.b.h.a(this, com.melraro.mousawirposterapp.R.font.champagne);

        Typeface arialTypeface = Typeface.createFromAsset(getAssets(), "Arial.ttf");

        j.e_2 photoEditorBuilder = new j.e_2(this, photoEditorView);

        photoEditorBuilder.e = mEmojiTypeFace;
        photoEditorBuilder.f = arialTypeface;

        photoEditorBuilder.g = true;

        photoEditor = photoEditorBuilder.a();
        photoEditor.h = this;
        // onTouch returns true for every event, so this listener takes the whole gesture stream on
        // the editor view.
        photoEditorView.setOnTouchListener(this);


        imageHolder = BitmapHolder.getInstance();

        int drawableId = imageHolder.drawableId;

        Bitmap sourceBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder rounds the sample size down to a power of two, so 6 acts as 4: a 4000 by
        // 3000 resource decodes to 1000 by 750, a sixteenth of the pixels.
        options.inSampleSize = 6;
        // If imageHolder.drawableId cannot be decoded, the result
        // is null and the source view is left blank.
        sourceBitmap = BitmapFactory.decodeResource(getResources(), drawableId, options);

        photoEditorView.getSource().setImageBitmap(sourceBitmap);

        // The downsampled bitmap replaces whatever image the shared holder held before.
        imageHolder.image = sourceBitmap;

        // Replaces the default "no" with the stored flag; saveImage compares it with "yes" and
        // ignores case.
        userLoggedIn = PrefsHelper.get("isuserlogin",this);


        showMessage("Tap on Image to Edit");

        // ImageView.setColorFilter(int) blends with SRC_ATOP, so the whole source image is tinted
        // with the swatch colour rather than a background behind it.
        colorAdapter.listener = new ColorSwatchAdapter.OnSwatchSelectedListener()
        {
            @Override
            public void onSwatchSelected(@ColorInt int color)
            {
               selectedColor = color;

                photoEditorView.getSource().setColorFilter(selectedColor);
            }
        };



        // The banner's placement comes from a string resource; the view is added to
        // banner_container before loadAd is called.
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();


    }
    /**
     * Item positions in the background chooser map to this order: 0 opens the colour swatches and
     * 1 opens the templates, in both chooser handlers.
     */
    public String[] backgroundOptions = {"Colors","Bg Templates"};
    /**
     * Position 0 starts the camera and position 1 starts the gallery picker in the AddImage
     * chooser.
     */
    public String[] imageSources = {"Camera","Gallery"};
    /**
     * Opens the text editor with the given text and colour. On submit, the chosen typeface, text
     * and colour go to photoEditor.h together with the same rootView, and the tool label changes
     * to text.
     */
    @Override
    public void u(final View rootView, final String text, final int colorCode)
    {
        TextEditorDialog textEditorDialog = TextEditorDialog.show(this,text, colorCode);

        textEditorDialog.submitListener = new TextEditorDialog.TextSubmitListener() {
            @Override
            public void onTextSubmit(Typeface typeface,String inputText, int colorCode) {
                photoEditor.h(rootView,typeface, inputText, colorCode);

                toolLabel.setText(R.string.label_text);
            }

        };
    }
    /**
     * This callback and the three after it only log their arguments; nothing else reads the view
     * type or the counts.
     */
    @Override
    public void v(v viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void d(v viewType, int numberOfAddedViews)
    {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void k(v viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void m(v viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * The View parameter matches a layout onClick handler, and routing through onBackPressed lets
     * an open panel close before any exit prompt.
     */
    public void gotoBackNew(View view) {
        onBackPressed();
    }

    /**
     * Saves the edited image as a PNG. It runs only for a logged-in user with write permission;
     * without permission it asks for it and returns, and a grant runs the save again.
     */
    @SuppressLint("MissingPermission")
    public final void saveImage()
    {

        if (userLoggedIn.equalsIgnoreCase("yes"))
        {
            if (!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            showLoading("Saving...");

            // Files go into a Mousawir folder at the root of shared external storage, which is
            // created when it is missing.
            String path = Environment.getExternalStorageDirectory().toString()+"/Mousawir/";

            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();

            }

            // Named by the current epoch milliseconds, for example 1700000000000.png, so each save
            // usually creates a new file.
            File file2 = new File(path + File.separator + ""
                    + System.currentTimeMillis() + ".png");


            try {
                // A failure here throws IOException, which the catch below turns into a hidden
                // loader and a message with the error text.
                file2.createNewFile();

                p.b_2 saveSettingsBuilder = new p.b_2();
                saveSettingsBuilder.b = true;
                saveSettingsBuilder.a = true;
                p saveSettings = saveSettingsBuilder.a();

                // The first callback hides the loader and reports success. With showAdOnSave false
                // it opens SavedDesignsView; otherwise it shows the interstitial if one has loaded
                // and opens nothing else. The second callback hides the loader and reports
                // failure.
                photoEditor.n(file2.getAbsolutePath(), saveSettings, new j.f_2()
                {
                    @Override
                    public void a(@NonNull String imagePath) {
                        hideLoading();

                        showMessage("Image Saved Successfully");

                        // showAdOnSave keeps its default of false throughout this class, so this
                        // branch is taken only if something else sets it.
                        if (showAdOnSave)
                        {
                            if (interstitialAd.isAdLoaded())
                            {
                                interstitialAd.show();
                            }
                        }
                        else
                            startActivity(new Intent(EditImageActivity1.this, SavedDesignsView.class));

                    }

                    @Override
                    public void c(@NonNull Exception exception) {
                        hideLoading();
                        showMessage("Failed to save Image");
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                hideLoading();
                showMessage(e.getMessage());
            }
        }
        else
            showMessage("Please Login  to Download the Image");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onToolSelected(ToolType toolType)
    {

        // Tools with no case, such as STICKER, do nothing.
        switch (toolType)
        {
            case BRUSH:

                photoEditor.o(true);
                toolLabel.setText(R.string.label_brush);
                brushFragment.u0(R(), brushFragment.z_2);
                break;

            // Offers the same camera and gallery sources as the header buttons, inside a dialog
            // that follows the order of imageSources.
            case AddImage:


                g_2.a_2 builder = new  g_2.a_2(this);


                LayoutInflater layoutInflater =getLayoutInflater();

                View dialogView  = layoutInflater.inflate(com.melraro.mousawirposterapp.R.layout.layoutbglist,null);
                builder.b(dialogView);


                builder.a.d = "Select Image";
                ListView lv = dialogView.findViewById(com.melraro.mousawirposterapp.R.id.lv);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,imageSources);
                lv.setAdapter(adapter);
                final g_2 dialog =  builder.c();
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
                    {


                        if (position == 0)
                        {

                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The result arrives in onActivityResult under CAMERA_REQUEST, and the
                            // dialog closes as soon as the request starts.
                            startActivityForResult(intent, CAMERA_REQUEST);
                            dialog.dismiss();
                        }

                        if (position ==1)
                        {

                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST);
                            dialog.dismiss();
                        }




                    }


                });


                break;
            case TEXT:

                // A new text starts with xpos and ypos stored as 0, empty text, and white resolved
                // from the colour resources.
                PrefsHelper.save("xpos", 0,this);
                PrefsHelper.save("ypos", 0,this);

                TextEditorDialog textEditorDialogFragment = TextEditorDialog.show(this,"", b.i.c.a_2.b(this, com.melraro.mousawirposterapp.R.color.white));


                textEditorDialogFragment.submitListener = new TextEditorDialog.TextSubmitListener() {
                    @Override
                    public void onTextSubmit(Typeface typeface,String inputText, int colorCode) {

                        photoEditor.c(typeface,inputText, colorCode);

                        toolLabel.setText(R.string.label_text);
                    }

                };

                break;
            case ERASER:

                photoEditor.f();
                toolLabel.setText(R.string.label_eraser);

                break;

            // Opens the filter strip; a later back press closes it before anything else happens.
            case FILTER:

                toolLabel.setText(R.string.label_filter);
                toggleFilterPanel(true);
                break;

            case EMOJI:

                emojiFragment.u0(R(), emojiFragment.z_2);

                break;
            // This duplicates the chooser attached to backgroundImageView, so both copies have to
            // agree with backgroundOptions.
            case Backgrounds:




                g_2.a_2 builder2 = new  g_2.a_2(this);


                LayoutInflater layoutInflater2 =getLayoutInflater();

                View dialogView2 = layoutInflater2.inflate(com.melraro.mousawirposterapp.R.layout.layoutbglist,null);
                builder2.b(dialogView2);


                builder2.a.d = "Choose Background";
                ListView lv2 = dialogView2.findViewById(com.melraro.mousawirposterapp.R.id.lv);
                ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,backgroundOptions);
                lv2.setAdapter(adapter2);
                final g_2 dialog2 =  builder2.c();
                lv2.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
                    {





                        if (position == 0)
                        {


                            toggleColorPanel(true);
                            dialog2.dismiss();
                        }

                        if (position ==1)
                        {
                            toggleBgPanel(true);
                            dialog2.dismiss();
                        }



                    }


                });


                break;

            // Opens the swatch strip directly and skips the chooser; the label comes from a
            // literal string, not a resource.
            case Color:


                toggleColorPanel(true);
                toolLabel.setText("Colors");


                break;
        }
    }




    /**
     * These codes only need to be distinct from each other; onActivityResult uses them to tell
     * camera results from gallery results.
     */
    private static final int CAMERA_REQUEST = 52;
    private static final int GALLERY_REQUEST = 53;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed results are ignored, and no dialog appears.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case CAMERA_REQUEST:
                    // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns only a small thumbnail
                    // bitmap under the "data" extra, and that thumbnail is what gets cropped.
                    Bundle extras = data.getExtras();
                    Bitmap imageAsBitmap = (Bitmap) extras.get("data");


                            showCropDialog(EditImageActivity1.this,imageAsBitmap);


                    break;

                case GALLERY_REQUEST:
                    Uri imageUri = data.getData();

                    try
                    {
                        // Loads the picked image at full size; an IOException is only logged, so
                        // the user sees no crop dialog and no message.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

                        showCropDialog(EditImageActivity1.this,bitmap);


                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }

                    break;

            }

        }


    }

    /**
     * The activity argument only supplies the dialog's context, while both button listeners always
     * receive this activity. A null bitmap leaves the crop view empty, but the dialog still
     * appears.
     */
    public void showCropDialog(Activity activity, Bitmap myBitmap) {

        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(true);

        dialog.setContentView(com.melraro.mousawirposterapp.R.layout.cropviewdialogue);

        Button cropButton = dialog.findViewById(com.melraro.mousawirposterapp.R.id.cropimg);

        Button cancelButton = dialog.findViewById(com.melraro.mousawirposterapp.R.id.cancelcrop);



        CropImageView cropImageView = dialog.findViewById(com.melraro.mousawirposterapp.R.id.cropImageView);

        if (myBitmap != null) {
            cropImageView.setImageBitmap(myBitmap);
        }
        cropButton.setOnClickListener(new CropConfirmListener(EditImageActivity1.this,cropImageView,dialog));

        cancelButton.setOnClickListener(new CancelClickListener(EditImageActivity1.this, dialog));

        dialog.show();

    }

    @Override
    public void onBrushColorChanged(int colorCode) {
        // This field of photoEditor may be null; in that case the colour is dropped but the label
        // still changes to brush.
        e.a.a.a_2 brushDrawingView = photoEditor.e_4;
        if (brushDrawingView != null) {
            brushDrawingView.setBrushColor(colorCode);
        }
        toolLabel.setText(R.string.label_brush);
    }

    /**
     * Opacity and size changes, like colour changes, relabel the current tool as brush.
     */
    @Override
    public void onOpacityChanged(int opacity)
    {
        photoEditor.p(opacity);
        toolLabel.setText(R.string.label_brush);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        photoEditor.q(brushSize);

        toolLabel.setText(R.string.label_brush);
    }


    @Override
    public void onFilterSelected(n photoFilter) {
        photoEditor.c_4.setFilterEffect(photoFilter);
    }


    // animates the filter panel open or closed
    public void toggleFilterPanel(boolean open)
    {
        // The flag is set before the animation starts, so onBackPressed sees the new state even
        // while the panel is still moving.
        filterPanelOpen = open;


        constraintSet.d(rootLayout);

        // Opening one panel leaves the others as they are, so two panels can be open at once; back
        // presses then close them in the order filter, colour, background.
        if (open) {
            constraintSet.c(filterView.getId(), LayoutParams.START);
            constraintSet.e(filterView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.START);
            constraintSet.e(filterView.getId(), LayoutParams.END, LayoutParams.PARENT_ID, LayoutParams.END);
        }
        else
        {
            constraintSet.e(filterView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.END);
            constraintSet.c(filterView.getId(), LayoutParams.END);

        }


        b.x.h changeBounds = new b.x.b_2();
        changeBounds.f = 350;
        // A tension of 1.0 makes the panel pull back slightly before moving and overshoot a little
        // before it settles.
        changeBounds.g = new AnticipateOvershootInterpolator(1.0f);
        l.a(rootLayout, changeBounds);

        constraintSet.a(rootLayout);


    }


    // animates the background template panel open or closed
    public void toggleBgPanel(boolean open)
    {
        // This method, toggleFilterPanel and toggleColorPanel differ only in the view and the flag
        // they use, so a change to one usually belongs in all three.
        bgPanelOpen = open;


        constraintSet.d(rootLayout);

        if (open) {
            constraintSet.c(bgView.getId(), LayoutParams.START);
            constraintSet.e(bgView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.START);
            constraintSet.e(bgView.getId(), LayoutParams.END, LayoutParams.PARENT_ID, LayoutParams.END);
        }
        else
        {
            constraintSet.e(bgView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.END);
            constraintSet.c(bgView.getId(), LayoutParams.END);

        }

        b.x.h changeBounds = new b.x.b_2();
        changeBounds.f = 350;
        changeBounds.g = new AnticipateOvershootInterpolator(1.0f);
        l.a(rootLayout, changeBounds);

        constraintSet.a(rootLayout);

    }



    // animates the color panel open or closed
    public void toggleColorPanel(boolean open)
    {
        // Also called with true from both background choosers and the Color tool, and with false
        // only from onBackPressed.
        colorPanelOpen = open;


        constraintSet.d(rootLayout);

        if (open) {
            constraintSet.c(colorView.getId(), LayoutParams.START);
            constraintSet.e(colorView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.START);
            constraintSet.e(colorView.getId(), LayoutParams.END, LayoutParams.PARENT_ID, LayoutParams.END);
        }
        else
        {
            constraintSet.e(colorView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.END);
            constraintSet.c(colorView.getId(), LayoutParams.END);

        }

        b.x.h changeBounds = new b.x.b_2();
        changeBounds.f = 350;
        changeBounds.g = new AnticipateOvershootInterpolator(1.0f);
        l.a(rootLayout, changeBounds);

        constraintSet.a(rootLayout);

    }

    @Override
    public void onEmojiSelected(String emojiCode)
    {
        photoEditor.a(emojiCode);
        toolLabel.setText(R.string.label_emoji);
    }

    @Override
    public void onStickerSelected(Bitmap sticker)
    {
        photoEditor.b(sticker);
        toolLabel.setText(R.string.label_sticker);
    }

    @Override
    public void onBackPressed()
    {
        // Each press closes only the first open panel it finds, and then the label falls back to
        // the app name.
        if (filterPanelOpen)
        {
            toggleFilterPanel(false);

        }

        else if(colorPanelOpen)
            toggleColorPanel(false);
        else if(bgPanelOpen)
        {
            toggleBgPanel(false);
        }

        else
        {
            // When photoEditor.k() is false, a three-button dialog offers Save, Cancel and
            // Discard, each handled by its own listener class; otherwise the default back
            // behaviour runs. Either way the method returns here and leaves the label unchanged.
            if (!photoEditor.k())
            {
                g_2.a_2 builder = new  g_2.a_2(this);
                AlertController.b_2 params = builder.a;
                params.f = "Are you want to exit without saving image ?";

                String positiveText = "Save";
                params.g = positiveText;
                EditActivityOkListener editActivityOkListener = new EditActivityOkListener(EditImageActivity1.this);
                params.h = editActivityOkListener;

                String negativeText = "Cancel";
                params.i = negativeText;
                EditActivityDismissListener editActivityDismissListener = new EditActivityDismissListener(EditImageActivity1.this);
                params.j = editActivityDismissListener;


                String neutralText = "Discard";
                EditActivityFinishListener editActivityFinishListener = new EditActivityFinishListener(EditImageActivity1.this);
                params.k = neutralText;
                params.l = editActivityFinishListener;
                g_2 alertDialog = builder.a();
                alertDialog.show();
            }
            else
            {
                super.onBackPressed();
            }
            return;
        }


            // Reached only after a panel was closed by this press.
            toolLabel.setText(com.melraro.mousawirposterapp.R.string.app_name);
    }

    /**
     * Chooses what follows a successful save: false opens SavedDesignsView, true shows the
     * interstitial if it has loaded.
     */
    public boolean showAdOnSave = false;
    @Override
    public void onPermissionResult(boolean isGranted,String permission)
    {
        // The save runs only once the permission is granted. The permission name is not used.
        if (isGranted)
        {
            saveImage();

        }
    }


    /**
     * Stays "no" until onCreate reads the stored value, so a save before that point only shows the
     * login message.
     */
    public String userLoggedIn = "no";

    @Override
    public void onClick(View view)
    {
        Intent intent;

        // The camera and gallery buttons start the same requests as the AddImage chooser, and
        // their results go through the same crop dialog.
        switch (view.getId())
        {
            case R.id.imgUndo:
                photoEditor.r();
                break;

            case R.id.imgRedo:
                photoEditor.m();
                break;

            case R.id.imgCamera:

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);


                break;

            case R.id.imgGallery:



                intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), GALLERY_REQUEST);


                break;

            case R.id.imgSave:

                saveImage();


                break;
        }
    }

    @Override
    public void onDestroy() {
        // The ads are released before the activity finishes tearing down.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * Gives the angle in degrees, between -180 and 180, of the line from pointer 1 to pointer 0.
     * For example, pointer 0 at (200,100) and pointer 1 at (100,0) give atan2(100,100), which is
     * 45. The event needs at least two pointers.
     */
    public final float rotationAngle(@NonNull MotionEvent event)
    {

        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }




    // remember our original scale before any pinching
    public float oldDist = 1f;

    // remember our intial angular rotation
    public float oldAngle = 0f;

    // the latest angle between the two fingers
    public float newAngle = 0f;

    /**
     * Straight-line distance between the first two pointers; for example, (30,40) and (0,0) are 50
     * apart.
     */
    public final float pointerSpacing(@NonNull MotionEvent event)
    {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * matrix is the transform applied to the source image and persists between gestures.
     * savedMatrix is its snapshot from the start of a gesture, so each move rebuilds from the
     * snapshot instead of compounding on the last move.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    // remember our intial touch event
    public PointF startVector = new PointF();
    /**
     * Set to the midpoint between the two fingers when the second one goes down, and used as the
     * pinch centre for scaling.
     */
    public PointF midVector = new PointF();

    // our in progress touch points captured in onTouch()
    public float[] firstPointerCoords = null;


    // we can be in one of these 3 states;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // These values are what touchMode holds; they are local, so the field is compared against
        // plain 0, 1 and 2.
        final int NONE = 0;
        final int DRAG = 1;
        final int ZOOM = 2;

        // ImageView applies setImageMatrix only under the MATRIX scale type, so the type is forced
        // on each event before the matrix is set.
        photoEditorView.getSource().setScaleType(ImageView.ScaleType.MATRIX);

        // ACTION_MASK strips the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match whichever finger caused them.
        final int currentAction = event.getAction() & MotionEvent.ACTION_MASK;
        switch (currentAction) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startVector.set(event.getX(), event.getY());
                touchMode = DRAG;
                firstPointerCoords = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:// second finger down
                // calculate our starting touch information
                oldDist = pointerSpacing(event);
                // Fingers 10 pixels apart or closer do not start a zoom and the mode stays DRAG,
                // so the scale ratio below never divides by a spacing that small.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midVector.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchMode = ZOOM;
                }
                // capture our initial angle relative the x axis;
                firstPointerCoords = new float[4];
                firstPointerCoords[0] = event.getX(0);
                firstPointerCoords[1] = event.getX(1);
                firstPointerCoords[2] = event.getY(0);
                firstPointerCoords[3] = event.getY(1);
                oldAngle = rotationAngle(event);
                break;



            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; the remaining finger does not move the
                // image until a fresh ACTION_DOWN.
                touchMode = NONE;
                firstPointerCoords = null;
                break;

            case MotionEvent.ACTION_UP:
                touchMode = NONE;
                firstPointerCoords = null;
                break;

            case MotionEvent.ACTION_MOVE:

                // we're attempting to drag
                if (touchMode == DRAG)
                {
                    // The offset is measured from where the gesture started and applied to the
                    // snapshot. A start at (100,200) and a finger now at (130,180) shift the image
                    // by 30 and -20.
                    matrix.set(savedMatrix);
                    float dx = event.getX() - startVector.x; // create the tranformation in the matrix of points
                    float dy = event.getY() - startVector.y; // create the tranformation in the matrix of points
                    matrix.postTranslate(dx, dy); // apply the translation to the matrix
                }
                else if (touchMode == ZOOM)
                {
                    float newDist = pointerSpacing(event);

                    if (newDist > 10f)
                    {
                        matrix.set(savedMatrix);
                        // The ratio is taken against the spacing when the pinch began, so 200
                        // growing to 300 scales the snapshot by 1.5 about the pinch midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, midVector.x, midVector.y);
                    }

                    // finally check if we are trying to rotate the view using 2 fingers
                    if (firstPointerCoords != null && event.getPointerCount() == 2)
                    {
                        newAngle = rotationAngle(event);
                        // The turn is measured since the second finger landed, so 45 degrees then
                        // and 60 now rotates by 15 about the centre of photoEditorView. The centre
                        // comes from integer halves of its measured size.
                        final float rotationAngle = newAngle - oldAngle;
                        matrix.postRotate(rotationAngle, photoEditorView.getMeasuredWidth() / 2, photoEditorView.getMeasuredHeight() / 2);
                    }
                }
                break;
        }

        // The matrix is pushed to the view after every event, including down and up, which leave
        // it unchanged.
        photoEditorView.getSource().setImageMatrix(matrix);
        return true;
    }

    /**
     * Holds 0 for no gesture, 1 while dragging and 2 while pinching, as set by onTouch.
     */
    public int touchMode = 0;




}
