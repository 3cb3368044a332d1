/*
 * Lists saved design files in a RecyclerView. onCreate asks for write-storage permission with
 * request code 102. If the permission is already held, it builds SavedImagesAdapter from
 * loadDesignPaths at once; otherwise onRequestPermissionsResult does so after a grant and closes
 * the screen on denial. loadDesignPaths collects the absolute paths of every entry in the public
 * Mousawir folder, creating the folder first. findCachedView caches view lookups by id.
 */
package com.melraro.mousawirposterapp.DesignPart;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import b.b.c.h;

import app.country.SavedImagesAdapter;

import com.melraro.mousawirposterapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class SavedDesignsView extends h {
    public SavedImagesAdapter adapter;
    public HashMap viewCache;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Only code 102, the one onCreate uses, is handled; a result with any other code is
        // ignored.
        switch(requestCode) {
            case 102:

                // An empty grantResults array, as when the request is interrupted, is treated like
                // a denial.
                if (grantResults.length != 0) {
                    // A denial closes the screen.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        this.adapter = new SavedImagesAdapter(
                                this,
                                this.loadDesignPaths());

                        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recylersaved);

                        recyclerView.setAdapter(this.adapter);
                        // Unlike onCreate, this path can also hide the empty message, setting GONE
                        // when adapter.a() is non-zero.
                        this.findCachedView(R.id.emptydesign)
                                .setVisibility(this.adapter.a() == 0 ? View.VISIBLE : View.GONE);
                        return;
                    } else {
                        this.finish();
                        return;
                    }
                } else {
                    this.finish();
                    return;
                }
        }
    }

    /**
     * Same lazy cache as in Fullimageview: the map is created on first call and each id is looked
     * up with findViewById until a non-null view is found.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final ArrayList<String> loadDesignPaths() {
        ArrayList<String> designArray = new ArrayList<>();
        File directory = Environment.getExternalStoragePublicDirectory("/Mousawir/");
        // The result of mkdirs is ignored; if the folder exists or cannot be made, listFiles
        // decides what is returned.
        directory.mkdirs();

        File[] allfiles = directory.listFiles();

        // listFiles() returns null when the folder could not be created or read
        if (allfiles != null) {
            // Every entry is added, subdirectories included, in whatever order listFiles gives,
            // which is not sorted.
            for (File file : allfiles) {
                designArray.add(file.getAbsolutePath());
            }
        }

        return designArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_designs_view);

        // Configure the action bar
        b.b.c.a_2 actionBar = this.W();
        if (actionBar != null) {
            actionBar.c(true);
        }

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(this.getString(R.color.color_custom)));

        if (b.i.c.a_2.a(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // Request for Permission...
            b.i.b.a_2.c(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        } else {

            // Already got permission continue..
            this.adapter = new SavedImagesAdapter(this,
                    this.loadDesignPaths());
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recylersaved);
            recyclerView.setAdapter(this.adapter);

        }

        // Rescans the folder whether or not permission was granted; a later grant sets the empty
        // message again.
        if (loadDesignPaths().size() == 0) {
            // This line only ever sets VISIBLE; when files are present the view keeps whatever
            // visibility it already had.
            this.findCachedView(R.id.emptydesign).setVisibility(View.VISIBLE);
        }
    }
}
