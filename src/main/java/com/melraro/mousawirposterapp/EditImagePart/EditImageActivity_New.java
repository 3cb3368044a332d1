/*
 * Runs the poster editing screen. onCreate loads the image held by BitmapHolder, rebuilds saved
 * text layers from a JSON preference, and wires the tool, filter, colour and background lists.
 * Picker callbacks end in photoEditor calls or toolLabel updates. Three sliding lists are tracked
 * by filterVisible, colorVisible and backgroundVisible, which back navigation reads to close an
 * open list before leaving. Camera (request 52) and gallery (request 53) results come back through
 * onActivityResult into a crop dialog. Touches on photoEditorView drag, scale and rotate the
 * source image through a shared Matrix, and saving writes a PNG only for a logged-in user.
 */
package com.melraro.mousawirposterapp.EditImagePart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.g_2;
import b.b.c.u;
import b.g.c.d_2;
import b.x.l;

import app.login.UserListTypeToken;
import app.poster.core.editor.base.BaseActivity;
import app.poster.core.editor.background.BackgroundAdapter;
import app.poster.core.editor.background.BgItemListener;
import app.editor.CancelNewClickListener;
import app.editor.ColorSwatchAdapter;
import app.editor.CropConfirmNewListener;
import app.editor.EmojiPickerSheet;
import app.poster.core.editor.filter.FilterAdapter;
import app.poster.core.editor.filter.FilterAdapterListener;
import app.editor.NewEditActivityAdListener;
import app.editor.ShapeFragment;
import app.editor.StickerFragment;
import app.editor.TextEditorDialog;
import app.editor.tools.EditingToolsAdapter;
import app.editor.tools.ToolType;
import app.poster.model.BitmapHolder;
import app.poster.model.PosterCard;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.melraro.mousawirposterapp.DesignPart.SavedDesignsView;
import com.melraro.mousawirposterapp.R;

import e.a.a.h;
import e.a.a.j;
import e.a.a.r;
import util.storage.prefs.PrefsHelper;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The activity is the listener for the tool adapter, the filter and background lists, the shape,
 * emoji and sticker pickers, and touches on the editor view, so every selection made on this
 * screen arrives at one of its methods.
 */
public class EditImageActivity_New extends BaseActivity implements h, View.OnClickListener,
        ShapeFragment.ShapeListener,
        EmojiPickerSheet.OnEmojiSelectedListener,
        StickerFragment.StickerListener,
        EditingToolsAdapter.OnToolSelectedListener,
        FilterAdapterListener,BgItemListener,
        View.OnTouchListener
{
    /**
     * Used as the log tag by the four view callbacks below.
     */
    public static final String TAG = EditImageActivity1.class.getSimpleName();

    public PhotoEditorView photoEditorView;

    /**
     * Built in onCreate from photoEditorView. Tool actions, undo and redo, saving and the replay
     * of saved text layers all call into it, so it must exist before any of those run.
     */
    public j photoEditor;

    public StickerFragment stickerFragment;

    public ShapeFragment brushFragment;

    public EmojiPickerSheet emojiFragment;

    /**
     * Last swatch colour picked in the colour list; the swatch listener also applies it as a
     * colour filter on the source image.
     */
    public int selectedColor;

    public TextView toolLabel;
    public ImageView backgroundButton;

    public RecyclerView toolsRecyclerView, filterRecyclerView, colorRecyclerView, backgroundRecyclerView;

    /**
     * Created with this activity as its listener, so a tap on a tool reaches onToolSelected.
     */
    public EditingToolsAdapter toolsAdapter = new EditingToolsAdapter(this);

    public FilterAdapter filterAdapter = new FilterAdapter(this);
    public ColorSwatchAdapter colorAdapter;
    public BackgroundAdapter backgroundAdapter;

    public ConstraintLayout rootLayout;

    /**
     * Shared by the three toggle methods. Each of them loads it from rootLayout, changes one
     * list's START and END constraints and then hands it back to rootLayout.
     */
    public d_2 constraintSet = new d_2();

    /**
     * Each flag is set only by its own toggle method. onBackPressed and gotoBack test them in the
     * order filter, colour, background and close the first one that is true.
     */
    public boolean filterVisible, colorVisible,backgroundVisible;

    /**
     * Order matters: the background chooser maps position 0 to the colour list and position 1 to
     * the template list.
     */
    public String[] backgroundOptions={"Colors","Bg Templates"};

    /**
     * Position 0 starts camera capture with request 52 and position 1 a gallery chooser with
     * request 53, matching the codes onActivityResult checks.
     */
    public String[] imageSourceOptions={"Camera","Gallery"};

    public BitmapHolder holder;
    /**
     * Taken from BitmapHolder.getInstance().image in onCreate and shown as the editor's source
     * image.
     */
    public Bitmap bitmap;
    public Typeface boldTypeface;
    public r defaultTextStyle,accentTextStyle,bodyTextStyle;

    /**
     * Parsed from the "textarraylist" preference and still null when that key is absent. Only the
     * first card is read, and each of its fields joins several layer values with '/'.
     */
    public ArrayList<PosterCard> savedTexts;

    public Context context;

    /**
     * Starts as "no" and is replaced in onCreate from PrefsHelper under "isuserlogin". saveImage
     * goes ahead only when the value equals "yes", ignoring case.
     */
    public String loginStatus="no";

    @Override
    public void u(final View rootView, String text, int colorCode) {
        TextEditorDialog textEditorDialog = TextEditorDialog.show(this, text, colorCode);
        textEditorDialog.submitListener=new TextEditorDialog.TextSubmitListener() {
                @Override
            public void onTextSubmit(Typeface typeface,String inputText, int colorCode) {
                photoEditor.h(rootView,typeface, inputText, colorCode);
                EditImageActivity_New.this.toolLabel.setText(R.string.label_text);
            }
        };
    }

    @Override
    public void v(e.a.a.v viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void d(e.a.a.v viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void k(e.a.a.v viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void m(e.a.a.v viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onToolSelected(ToolType toolType) {

        b.m.a.j fragmentManager;
        // Tools with no case, such as STICKER, do nothing.
        switch (toolType) {
            case AddImage:
                // Builds a list dialog from layoutbglist with the two image sources. A chosen
                // source starts an activity for result and closes the dialog; the picked image is
                // handled in onActivityResult.
                g_2.a_2 alertDialog = new g_2.a_2(this);
                View imageSourceLayout = getLayoutInflater().inflate(R.layout.layoutbglist, null);
                alertDialog.b(imageSourceLayout);
                alertDialog.a.d = "Select Image";
                ListView imageSourceList = imageSourceLayout.findViewById(R.id.lv);
                ArrayAdapter<String> imageSourceAdapter = new ArrayAdapter<String>(EditImageActivity_New.this, android.R.layout.simple_list_item_1, imageSourceOptions);

                imageSourceList.setAdapter(imageSourceAdapter);

                // The dialog is obtained before the item listener is attached because the listener
                // captures this final reference to dismiss it.
                final g_2 dialog=alertDialog.c();
                imageSourceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(position==0)
                        {
                            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(takePicture, 52);
                            dialog.dismiss();
                        }

                        if(position==1)
                        {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 53);
                            dialog.dismiss();
                        }

                    }
                });
                break;
            case Backgrounds:
                // Shows the same background chooser as backgroundButton in onCreate. Only
                // positions 0 and 1 open a list and dismiss the dialog.
                g_2.a_2 alertDialog1 = new g_2.a_2(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.layoutbglist, null);
                alertDialog1.b(dialogLayout);
                alertDialog1.a.d = "Choose Background";
                ListView backgroundOptionList = dialogLayout.findViewById(R.id.lv);
                ArrayAdapter<String> backgroundOptionAdapter = new ArrayAdapter<String>(EditImageActivity_New.this, android.R.layout.simple_list_item_1, backgroundOptions);

                backgroundOptionList.setAdapter(backgroundOptionAdapter);

                final g_2 backgroundDialog=alertDialog1.c();
                backgroundOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(position==0)
                        {
                            toggleColorView(true);
                            backgroundDialog.dismiss();
                        }
                        if(position==1)
                        {
                            toggleBackgroundView(true);
                            backgroundDialog.dismiss();
                        }

                    }
                });


                break;
            case BRUSH:
                // Passes true to photoEditor.o, then shows brushFragment. Its size, colour and
                // opacity changes come back through onBrushSizeChanged, onBrushColorChanged and
                // onOpacityChanged.
                photoEditor.o(true);
                toolLabel.setText(R.string.label_brush);
                fragmentManager = R();
                brushFragment.u0(fragmentManager, brushFragment.z_2);
                break;
            case TEXT:
                // New text starts empty and white; a submitted text is added as a new layer
                // through photoEditor.c.
                String text = "";
                int color = b.i.c.a_2.b(EditImageActivity_New.this, R.color.white);
                TextEditorDialog textEditorDialog = TextEditorDialog.show(this, text, color);
                textEditorDialog.submitListener=new TextEditorDialog.TextSubmitListener() {
                    @Override
                    public void onTextSubmit(Typeface typeface,String inputText, int colorCode) {
                        photoEditor.c(typeface,inputText, colorCode);
                        toolLabel.setText(R.string.label_text);
                    }
                };
                break;
            case ERASER:
                // Only calls photoEditor.f and updates the label; no picker opens.
                photoEditor.f();
                toolLabel.setText(R.string.label_eraser);
                break;
            case FILTER:
                toolLabel.setText(R.string.label_filter);
                toggleFilterView(true);
                break;
            case EMOJI:
                fragmentManager = R();
                emojiFragment.u0(fragmentManager, emojiFragment.z_2);
                break;
            case Color:
                // Opens the colour list directly, skipping the background chooser that leads to it
                // from Backgrounds.
                toggleColorView(true);
                toolLabel.setText("Colors");
                break;
            default:
                break;
        }
    }

    @Override
    public void onEmojiSelected(String emojiUnicode) {
        photoEditor.a(emojiUnicode);
        toolLabel.setText(R.string.label_emoji);
    }

    @Override
    public void onStickerSelected(Bitmap bitmap) {
        photoEditor.b(bitmap);
        toolLabel.setText(R.string.label_sticker);
    }

    @Override
    public void onFilterSelected(e.a.a.n photoFilter) {
        // The chosen filter goes straight to the view held in photoEditor.c_4; toolLabel is not
        // changed here.
        photoEditor.c_4.setFilterEffect(photoFilter);
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        photoEditor.q(brushSize);

        toolLabel.setText(R.string.label_brush);
    }

    @Override
    public void onBrushColorChanged(int color) {
        // photoEditor.e_4 may be null, so the colour is set only when it exists; the label is
        // updated either way.
        e.a.a.a_2 brushView = photoEditor.e_4;
        if (brushView != null) {
            brushView.setBrushColor(color);
        }
        toolLabel.setText(R.string.label_brush);
    }

    @Override
    public void onOpacityChanged(int opacity) {
        photoEditor.p(opacity);

        toolLabel.setText(R.string.label_brush);
    }

    @Override
    public void onPermissionResult(boolean isGranted, String permission) {
        // Only a granted result goes on to saveImage; a denial leaves the screen unchanged.
        if (isGranted) {
            saveImage();
        }
    }

    @Override
    public void onClick(View v) {
        // Camera and gallery here reuse request codes 52 and 53, the same as the AddImage dialog,
        // so onActivityResult treats both entry points alike.
        int id = v.getId();
        if (id == R.id.imgUndo) {
            //undo last paint...
            photoEditor.r();
        } else if (id == R.id.imgRedo) {
            //redo last paint...
            photoEditor.m();
        } else if (id == R.id.imgCamera) {
            //click a photo and edit the selected photo

            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(takePicture, 52);

        } else if (id == R.id.imgGallery) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 53);
        } else if (id == R.id.imgSave) {
            saveImage();
        }
    }

    @SuppressLint("MissingPermission")
    public final void saveImage() {

        if(loginStatus.equalsIgnoreCase("yes"))
        {

            // Returns with no loading indicator shown, so nothing has to be hidden on this path.
            if (!requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                return;
            }
            showLoading("Saving...");
            // The target folder is created on first save; later saves reuse it.
            String dirPath = Environment.getExternalStorageDirectory().toString() + "/Mousawir/";
            File dirMousawir = new File(dirPath);
            if (!dirMousawir.exists()) {
                dirMousawir.mkdirs();
            }
            // The file name is the current time in milliseconds plus ".png", so successive saves
            // make separate files.
            File file = new File(new StringBuilder().append(dirPath).append(File.separator).append("").append(System.currentTimeMillis()).append(".png").toString());
            try {
                file.createNewFile();
                e.a.a.p.b_2 saveSettingsBuilder = new e.a.a.p.b_2();
                saveSettingsBuilder.b = true;
                saveSettingsBuilder.a = true;
                e.a.a.p saveSettings = saveSettingsBuilder.a();
                // The save reports back through two methods: a on success with the path, c on
                // failure. Both hide the loading indicator that was shown before the save started.
                photoEditor.n(file.getAbsolutePath(),saveSettings,new j.f_2() {
                    @Override
                    public void a(String imagePath) {
                        hideLoading();
                        showMessage("Image Saved Successfully");
                        // shouldShowAd starts false, which leads to the delayed move to
                        // SavedDesignsView. When it is true but the ad has not loaded, the screen
                        // stays after the success message.
                        if(shouldShowAd)
                        {
                            if(interstitialAd.isAdLoaded())
                                interstitialAd.show();
                        }
                        else
                        {
                            // The 1000 ms delay leaves the success message on screen before this
                            // activity finishes and the saved designs screen opens.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(EditImageActivity_New.this, SavedDesignsView.class));
                                    finish();
                                }
                            },1000);
                        }


                    }

                    @Override
                    public void c(Exception e) {
                        hideLoading();
                        showMessage("Failed to save Image");
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                hideLoading();
                showMessage(e.getMessage());
            }
        }else
        {
            showMessage("Please Login  to Download the Image");
        }


    }

    // Slides the filter list in or out of view
    public void toggleFilterView(boolean isVisible) {
        filterVisible = isVisible;
        constraintSet.d(rootLayout);
        // The visible branch pairs the list's START and END with the parent's START and END. The
        // hidden branch pairs its START with the parent's END, the side it slides out to.
        if (isVisible) {
            constraintSet.c(filterRecyclerView.getId(), LayoutParams.START);
            constraintSet.e(filterRecyclerView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.START);
            constraintSet.e(filterRecyclerView.getId(), LayoutParams.END, LayoutParams.PARENT_ID, LayoutParams.END);
        } else {
            constraintSet.e(filterRecyclerView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.END);
            constraintSet.c(filterRecyclerView.getId(), LayoutParams.END);
        }
        // Every toggle builds the same transition: 350L and an AnticipateOvershootInterpolator
        // with tension 1.0, started on rootLayout before the constraints are handed back.
        b.x.h transition = new b.x.b_2();
        transition.f = 350L;
        transition.g = new AnticipateOvershootInterpolator(1.0F);
        l.a(rootLayout, transition);
        constraintSet.a(rootLayout);
    }

    // Slides the background template list in or out of view
    public void toggleBackgroundView(boolean isVisible) {
        backgroundVisible = isVisible;
        // Same steps as toggleFilterView, applied to backgroundRecyclerView and backgroundVisible.
        constraintSet.d(rootLayout);
        if (isVisible) {
            constraintSet.c(backgroundRecyclerView.getId(), LayoutParams.START);
            constraintSet.e(backgroundRecyclerView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.START);
            constraintSet.e(backgroundRecyclerView.getId(), LayoutParams.END, LayoutParams.PARENT_ID, LayoutParams.END);
        } else {
            constraintSet.e(backgroundRecyclerView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.END);
            constraintSet.c(backgroundRecyclerView.getId(), LayoutParams.END);
        }
        b.x.h transition = new b.x.b_2();
        transition.f = 350L;
        transition.g = new AnticipateOvershootInterpolator(1.0F);
        l.a(rootLayout, transition);
        constraintSet.a(rootLayout);
    }

    // Slides the color list in or out of view
    public void toggleColorView(boolean isVisible) {
        colorVisible = isVisible;
        // Same steps as toggleFilterView, applied to colorRecyclerView and colorVisible; the
        // swatch listener set in onCreate handles taps in this list.
        constraintSet.d(rootLayout);
        if (isVisible) {
            constraintSet.c(colorRecyclerView.getId(), LayoutParams.START);
            constraintSet.e(colorRecyclerView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.START);
            constraintSet.e(colorRecyclerView.getId(), LayoutParams.END, LayoutParams.PARENT_ID, LayoutParams.END);
        } else {
            constraintSet.e(colorRecyclerView.getId(), LayoutParams.START, LayoutParams.PARENT_ID, LayoutParams.END);
            constraintSet.c(colorRecyclerView.getId(), LayoutParams.END);
        }
        b.x.h transition = new b.x.b_2();
        transition.f = 350L;
        transition.g = new AnticipateOvershootInterpolator(1.0F);
        l.a(rootLayout, transition);
        constraintSet.a(rootLayout);
    }

    @Override
    public void onBackPressed() {
        if (filterVisible) {
            toggleFilterView(false);
        }
        else if(colorVisible)
        {
            toggleColorView(false);
        }
        else if(backgroundVisible)
        {
            toggleBackgroundView(false);
        }  
        else {
            // With no panel open, the method returns before the label reset. It shows the exit
            // dialog or calls super.onBackPressed(), depending on photoEditor.k().
            if (!photoEditor.k()) {
                showExitDialog();
            } else {
                super.onBackPressed();
            }
            return;
        }

        toolLabel.setText(R.string.app_name);
    }

    /**
     * Offers Save, Cancel and Discard. Save runs saveImage, which still refuses a user who is not
     * logged in. Cancel only dismisses. Discard finishes without saving.
     */
    public final void showExitDialog() {
        g_2.a_2 alertDialogBuilder = new g_2.a_2(EditImageActivity_New.this);
        AlertController.b_2 alertParams = alertDialogBuilder.a;
        alertParams.f = "Are you want to exit without saving image ?";
        // The message, button labels and listeners are placed into alertParams fields before the
        // dialog is built and shown.
        DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                saveImage();
            }
        };
        alertParams.g = "Save";
        alertParams.h = saveListener;
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };
        alertParams.i = "Cancel";
        alertParams.j = cancelListener;
        DialogInterface.OnClickListener discardListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        };
        alertParams.k = "Discard";
        alertParams.l = discardListener;
        g_2 alertDialog = alertDialogBuilder.a();
        alertDialog.show();
    }


    public AdView bannerAd;

    /**
     * Has the same order and outcome as onBackPressed, but takes a View so it can serve as a click
     * handler. Changes to one should be made in the other as well.
     */
    public void gotoBack(View view)
    {
        if (filterVisible) {
            toggleFilterView(false);
        }
        else if(colorVisible)
        {
            toggleColorView(false);
        }
        else if(backgroundVisible)
        {
            toggleBackgroundView(false);
        }
        else {
            if (!photoEditor.k()) {
                showExitDialog();
            } else {
                super.onBackPressed();
            }
            return;
        }

        toolLabel.setText(R.string.app_name);
    }

    /**
     * Read only by saveImage's success callback to choose between showing the interstitial and
     * opening SavedDesignsView.
     */
    public boolean shouldShowAd=false;
    /**
     * Created and loaded in onCreate with NewEditActivityAdListener, and destroyed in onDestroy.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();

        setContentView(R.layout.activity_edit_image_new);

        photoEditorView = findViewById(R.id.photoEditorView);
        toolLabel = findViewById(R.id.txtCurrentTool);
        toolsRecyclerView = findViewById(R.id.rvConstraintTools);
        filterRecyclerView = findViewById(R.id.rvFilterView);
        rootLayout = findViewById(R.id.rootView);
        colorRecyclerView=findViewById(R.id.rvcolorView);
        backgroundButton=findViewById(R.id.backgroundchng);
        backgroundRecyclerView=findViewById(R.id.rvbgView);
        RelativeLayout relativeLayout=findViewById(R.id.relativephotocontatiner);

        ImageView imgUndo;
        ImageView imgRedo;
        ImageView imgCamera;
        ImageView imgGallery;
        ImageView imgSave;

        imgUndo = findViewById(R.id.imgUndo);
        imgUndo.setOnClickListener(this);

        imgRedo = findViewById(R.id.imgRedo);
        imgRedo.setOnClickListener(this);

        imgCamera = findViewById(R.id.imgCamera);
        imgCamera.setOnClickListener(this);

        imgGallery = findViewById(R.id.imgGallery);
        imgGallery.setOnClickListener(this);

        imgSave = findViewById(R.id.imgSave);
        imgSave.setOnClickListener(this);

        u delegate = (u) W();
        if (!delegate.q) {
            delegate.q = true;
            delegate.g(false);
        }

        context = this;

        interstitialAd = new InterstitialAd(this, getString(R.string.fb_intersitial));

        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new NewEditActivityAdListener(this));

        // Load a new interstitial ad
        interstitialAd.loadAd();



        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
        Typeface.createFromAsset(getAssets(), "Lato-Black.ttf");
        Typeface.createFromAsset(getAssets(), "libertylegion.ttf");
        Typeface.createFromAsset(getAssets(), "aparaj.ttf");


        // brushFragment holds a ShapeFragment, which sets the brush size, colour and opacity. Tool
        // cases BRUSH and EMOJI open brushFragment and emojiFragment.
        brushFragment = new ShapeFragment();
        emojiFragment = new EmojiPickerSheet();
        stickerFragment = new StickerFragment();

         // Each picker reports selections back to this activity through its listener field.
         stickerFragment.listener = this;
         emojiFragment.listener = this;
         brushFragment.listener = this;


        LinearLayoutManager llmTools = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        toolsRecyclerView.setLayoutManager(llmTools);
        toolsRecyclerView.setAdapter(toolsAdapter);

        LinearLayoutManager llmFilters = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        filterRecyclerView.setLayoutManager(llmFilters);
        filterRecyclerView.setAdapter(filterAdapter);

        colorAdapter=new ColorSwatchAdapter(this);
        LinearLayoutManager llmColors = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        colorRecyclerView.setLayoutManager(llmColors);
        colorRecyclerView.setAdapter(colorAdapter);

        // This adapter also receives photoEditorView, unlike the other adapters, which get only
        // this activity.
        backgroundAdapter=new BackgroundAdapter(this,this,photoEditorView);
        LinearLayoutManager bgColors = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        backgroundRecyclerView.setLayoutManager(bgColors);
        backgroundRecyclerView.setAdapter(backgroundAdapter);

        // Opens the same background chooser as the Backgrounds tool; the code is repeated here, so
        // both copies must be kept in step.
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                g_2.a_2 alertDialog1 = new g_2.a_2(EditImageActivity_New.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.layoutbglist, null);
                alertDialog1.b(dialogLayout);
                alertDialog1.a.d = "Choose Background";
                ListView backgroundOptionList = dialogLayout.findViewById(R.id.lv);
                ArrayAdapter<String> backgroundOptionAdapter = new ArrayAdapter<String>(EditImageActivity_New.this, android.R.layout.simple_list_item_1, backgroundOptions);

                backgroundOptionList.setAdapter(backgroundOptionAdapter);

                final g_2 backgroundDialog=alertDialog1.c();
                backgroundOptionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if(position==0)
                        {
                            toggleColorView(true);
                            backgroundDialog.dismiss();
                        }
                        if(position==1)
                        {
                            toggleBackgroundView(true);
                            backgroundDialog.dismiss();
                        }

                    }
                });

            }
        });

        Typeface fontChampagne = b.i.c.b.h.a(this, R.font.champagne);

        final j.e_2 photoEditorBuilder = new j.e_2(this, photoEditorView);
        photoEditorBuilder.g=true;
        // Built from photoEditorView; from here on tool callbacks and the text replay below can
        // use photoEditor.
        photoEditor = photoEditorBuilder.a();
        photoEditor.h = this;
        // Routes touches on the editor view to onTouch, which moves the source image.
        photoEditorView.setOnTouchListener(this);

        holder = BitmapHolder.getInstance();

        // holder.image must be set before this activity starts, because its width and height are
        // read right away.
        bitmap =  holder.image;

        int viewWidth=bitmap.getWidth();
        int viewHeight=bitmap.getHeight();

        getApplicationContext().getDrawable(R.drawable.txtstrip);

        defaultTextStyle = new r();
        defaultTextStyle.c(fontChampagne);
        defaultTextStyle.d(18);
        defaultTextStyle.b(R.color.black);

        accentTextStyle = new r();
        accentTextStyle.b(Color.parseColor("#c72071"));
        accentTextStyle.d(22);

        bodyTextStyle = new r();
        bodyTextStyle.b(R.color.black);
        bodyTextStyle.c(boldTypeface);
        bodyTextStyle.d(18);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
        c.e.e.i gson = new c.e.e.i();
        Object parsed = null;
        // No stored value leaves parsed null, so savedTexts stays null and no text layers are
        // added.
        String json = pref.getString("textarraylist", null);

        Type type = new UserListTypeToken().b;
        if (json != null) {
            StringReader stringReader = new StringReader(json);
            c.e.e.c0.a_2 jsonReader = new c.e.e.c0.a_2(stringReader);
            jsonReader.e = false;
            jsonReader.e = true;
            boolean isEmpty = true;
            // isEmpty turns false only after the first read succeeds. An EOFException before that
            // point leaves parsed null, while one after it is rethrown.
            try {
                jsonReader.h0();
                isEmpty = false;
                parsed = gson.b(new c.e.e.b0.a_2<>(type)).a(jsonReader);
            } catch (EOFException ex) {
                // an empty document yields null
                if (!isEmpty) {
                    throw new c.e.e.v(ex);
                }
            } catch (IllegalStateException ex) {
                throw new c.e.e.v(ex);
            } catch (IOException ex) {
                throw new c.e.e.v(ex);
            } catch (AssertionError ex) {
                throw new AssertionError("AssertionError (GSON 2.8.5): " + ex.getMessage(), ex);
            } finally {
                jsonReader.e = false;
            }
            // After a successful parse the next token must be END_DOCUMENT; any trailing content
            // throws instead of being ignored.
            if (parsed != null) {
                try {
                    if (jsonReader.h0() != c.e.e.c0.b_2.END_DOCUMENT) {
                        throw new c.e.e.o("JSON document was not fully consumed.");
                    }
                } catch (c.e.e.c0.d_2 ex) {
                    throw new c.e.e.v(ex);
                } catch (IOException ex) {
                    throw new c.e.e.o(ex);
                }
            }
        }
        savedTexts= (ArrayList<PosterCard>) parsed;
        photoEditorView.getSource().setImageBitmap(bitmap);
        if(savedTexts!=null){
            // Only the first card is used. The loop count comes from the title parts, so the other
            // fields need at least as many parts. Example: title "Hi/Sale", desc
            // "#ffffff/#000000", size "18/22", x "10/40" and y "20/80" give two layers. "Hi" is
            // size 18 and white with position 10,20; "Sale" is size 22 and black with position
            // 40,80.
            PosterCard card = savedTexts.get(0);
            String title=card.title;
            String desc=card.desc;
            String category=card.category;
            String size= card.size;
            String x=card.x;
            String y= card.y;
            String[] stringsArrayTitle=title.split("/");
            String[] stringsArrayDesc=desc.split("/");
            String[] stringsArrayCategory=category.split("/");
            String[] stringsArraySize=size.split("/");
            String[] stringX=x.split("/");
            String[] stringY=y.split("/");
            for(int i=0;i<stringsArrayTitle.length;i++)
            {

                String txt = stringsArrayTitle[i];

                // A stored two-character backslash-n sequence becomes a real line break, so
                // "Big\nSale" as saved text shows on two lines.
                if(txt.contains("\\n")) {
                    txt =txt.replace("\\n", "\n");
                }


                String textcolor= stringsArrayDesc[i];
                String textfont= stringsArrayCategory[i];
                String textsize= stringsArraySize[i];
                String x1= stringX[i];
                String y1= stringY[i];
                r textStyle=new r();
                // textsize must be an integer string and textcolor a colour string such as
                // "#ffffff", or Integer.parseInt or Color.parseColor throws and onCreate stops.
                textStyle.d(Integer.parseInt(textsize));
                textStyle.b(Color.parseColor(textcolor));

                // Each layer's x and y go to PrefsHelper.save under "xpos" and "ypos" before photoEditor.d adds
                // that text.
                PrefsHelper.save("xpos",Integer.parseInt(x1),context);
                PrefsHelper.save("ypos",Integer.parseInt(y1),context);
                photoEditor.d(txt,textStyle);
            }
        }

        // Read after the replay; only saveImage uses it.
        loginStatus= PrefsHelper.get("isuserlogin",EditImageActivity_New.this );

        showMessage("Tap on Text to drag and adjust. Long tap to Edit");

        // A swatch tap only tints the source image through a colour filter; it adds no layer and
        // does not go through photoEditor.
        colorAdapter.listener=new ColorSwatchAdapter.OnSwatchSelectedListener() {
            @Override
            public void onSwatchSelected(int color) {
                selectedColor=color;
                photoEditorView.getSource().setColorFilter(selectedColor);
            }
        };

        // Added to banner_container and loaded here; destroyed in onDestroy.
        bannerAd = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();


    }


    /**
     * Shows a cancelable dialog with a CropImageView. A null bitmap leaves the crop view empty. OK
     * and Cancel are handled by CropConfirmNewListener and CancelNewClickListener, which get this
     * activity and the dialog.
     */
    public void showCropDialog(final Activity activity, Bitmap bitmap) {

        final Dialog dialog = new Dialog(activity);

        dialog.setCancelable(true);

        dialog.setContentView(R.layout.cropviewdialogue);

        Button ok = dialog.findViewById(R.id.cropimg);

        Button cancel = dialog.findViewById(R.id.cancelcrop);

        CropImageView cropImageView = dialog.findViewById(R.id.cropImageView);
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        }



        ok.setOnClickListener(new CropConfirmNewListener(this,cropImageView,dialog));

        cancel.setOnClickListener(new CancelNewClickListener(this,dialog));


        dialog.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or gallery, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 52) {
                // Without an output URI, a capture returns its picture as a small bitmap in the
                // "data" extra, and that bitmap goes to the crop dialog.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                showCropDialog(this,photo);

            } else if (requestCode == 53) {
                Uri selectedImage = data.getData();
                try {
                    // Decodes the full image at the chosen URI. On IOException only the stack
                    // trace is printed and no dialog opens.
                    final Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    showCropDialog(this,bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before onCreate created the ads.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * matrix is the transform shown on the source image. savedMatrix is the copy taken when a drag
     * or pinch begins, and every MOVE rebuilds matrix from it.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    public int mode = 0;//0-no touch, 1-drag, 2(1+2 pointers)- pinch,zoom and rotate
    public PointF start = new PointF();
    public PointF mid = new PointF();
    /**
     * Finger spacing when the second pointer lands; each MOVE scales by the new spacing over this
     * value, so 100 px growing to 150 px gives a scale of 1.5.
     */
    public float oldDist = 1f;
    /**
     * Angle of the line between the two pointers at pinch start. Each MOVE rotates by the current
     * angle minus this one, so 10 degrees turning to 40 adds 30 degrees.
     */
    public float startAngle = 0f;
    public float currentAngle = 0f;
    public float[] firstPointerCoords = null;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        photoEditorView.getSource().setScaleType(ImageView.ScaleType.MATRIX);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The matrix in effect when the finger lands is copied to savedMatrix. Every MOVE
                // rebuilds matrix from that copy plus the total offset, so deltas never
                // compound. Dragging from (100,200) to (130,250) gives a translation of (30,50)
                // from the copy.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = 1;
                firstPointerCoords = null;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = getPointerDistance(event);
                // Pinch mode starts only when the fingers are more than 10 px apart, so a
                // near-zero oldDist never becomes a divisor. Closer fingers leave mode at 1 and
                // the drag goes on.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = 2;
                }
                // Records both pointers' coordinates. Later code only tests whether the array is
                // null, to decide whether rotation is allowed.
                firstPointerCoords = new float[4];//limit to 2 fingers
                firstPointerCoords[0] = event.getX(0);
                firstPointerCoords[1] = event.getX(1);
                firstPointerCoords[2] = event.getY(0);
                firstPointerCoords[3] = event.getY(1);
                startAngle = getRotationAngle(event);

                break;

            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture. When one of two fingers lifts, moves of the
            // other are ignored until a fresh ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0;
                firstPointerCoords = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(savedMatrix);
                    float tdx = event.getX() - start.x;
                    float tdy = event.getY() - start.y;
                    matrix.postTranslate(tdx, tdy);
                } else if (mode == 2) {
                    // Scaling is skipped while the fingers are 10 px apart or less. The rotation
                    // below needs exactly two pointers and is applied about the view's centre,
                    // while scaling uses the midpoint saved at pinch start.
                    float newDist = getPointerDistance(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    if (firstPointerCoords != null && event.getPointerCount() == 2) {
                        currentAngle = getRotationAngle(event);
                        float newDeltaAngle = currentAngle - startAngle;
                        matrix.postRotate(newDeltaAngle,photoEditorView.getMeasuredWidth()/2,photoEditorView.getMeasuredHeight()/2);

                    }
                }
                break;
        }
        // Applied after every event, including DOWN and UP, where matrix is unchanged.
        photoEditorView.getSource().setImageMatrix(matrix);
        return true;
    }

    /**
     * Straight-line distance between pointers 0 and 1, for example 50 for points (0,0) and
     * (30,40). The event must hold at least two pointers.
     */
    public final float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(y * y + x * x);
    }

    /**
     * Angle in degrees of the vector from pointer 1 to pointer 0, as returned by atan2, in the
     * range -180 to 180; a difference of (10,10) gives 45.
     */
    public final float getRotationAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

}
