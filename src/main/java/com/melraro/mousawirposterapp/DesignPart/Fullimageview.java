/*
 * Displays one saved image full-screen and lets the user share it. onCreate reads the path from
 * the image_path intent extra into imagePath, starts loading a native and an interstitial ad, and
 * wires the publish button. The publish button and the menu's share item both call publishImage,
 * which rewrites the file as PNG and opens a share chooser with a content URI. findCachedView
 * memoises view lookups in viewCache, so it must only run after setContentView.
 */
package com.melraro.mousawirposterapp.DesignPart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import b.b.c.h;

import c.b.a.c_2;
import app.util.AppUtils;

import app.ads.FullImageAdListener;
import app.ads.FullImageAdManager;
import app.ads.NativeAdBinder;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.melraro.mousawirposterapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class Fullimageview extends h {

    /**
     * Decodes the file at imagePath and writes the bitmap back to the same path as PNG, which is
     * lossless, so the quality of 100 is ignored, before sharing it. A FileNotFoundException when
     * opening the output only prints a stack trace and skips sharing; any other IOException,
     * including a missing input file, escapes unchecked through sneakyThrow.
     */
    public final void publishImage() {
        try {
            FileInputStream fis = new FileInputStream(this.imagePath);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            fis.close();

            try {
                File file = new File(this.imagePath);
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();

                Uri contentUri = FileProvider.a(this, this.getPackageName() + ".provider").b(file);

                /* Create the Intent */
                Intent sendIntent = new Intent();
                /* Set action */
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The wildcard type lets any app that accepts images appear in the chooser.
                sendIntent.setType("image/*");

                this.startActivity(Intent.createChooser(sendIntent, "Publish or Share Image"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(e);
        }
    }

    public final void gotoBack(View view) {
        startActivity(new Intent(this, SavedDesignsView.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fullimageview);

        NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native));
        // Each creation of this screen replaces the ads held in the static AppUtils fields.
        AppUtils.nativeAd = nativeAd;
        NativeAdBinder binder = new NativeAdBinder(this);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(binder).build());


        InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.fb_intersitial));
        AppUtils.interstitialAd = interstitialAd;
        adManager = new FullImageAdManager(interstitialAd);
        FullImageAdListener listener = new FullImageAdListener(this);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener).build());




        // Set status bar color
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(this.getString(R.color.color_custom)));

        // Concatenation keeps imagePath a non-null String even when the extra is absent.
        this.imagePath = "" + this.getIntent().getStringExtra("image_path");
        c_2.b(this).i_2.b(this).k(this.imagePath).e((ImageView) this.findCachedView(R.id.image_view));
        this.findCachedView(R.id.buttonpublish).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                publishImage();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.menu_shareimage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The call still falls through to super, so the returned value is whatever the base class
        // gives.
        if (item.getItemId() == R.id.action_shareimage) {
            this.publishImage();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The map is created on first use; a null lookup is stored too, but get then returns null
     * again, so findViewById is retried for that id.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the original exception is thrown unchanged, while T is
        // inferred as RuntimeException at the call site and no throws clause is demanded.
        throw (T) thrown;
    }

    public String imagePath = "";


    public static final int DEFAULT_INDEX = 0;
    public HashMap viewCache;
    public FullImageAdManager adManager;


}
