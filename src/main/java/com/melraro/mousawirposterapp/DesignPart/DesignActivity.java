/*
 * Shows a screen of poster formats to choose from: onCreate tints the status bar, sets up a
 * two-column vertical staggered grid and fills it through CountryAdapter with four fixed TextEntry
 * items, each a label, a size text and a preview drawable.
 */
package com.melraro.mousawirposterapp.DesignPart;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import b.b.c.h;

import app.country.CountryAdapter;

import app.poster.model.TextEntry;

import com.melraro.mousawirposterapp.R;

import java.util.ArrayList;

public class DesignActivity extends h {

    public StaggeredGridLayoutManager layoutManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);


        // Set status bar color
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour resource is read as text and then parsed, so it must be in a form
        // Color.parseColor accepts, such as #RRGGBB, or onCreate throws.
        window.setStatusBarColor(Color.parseColor(getString(R.color.color_custom)));

        setTitle("Choose Design");

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Tells the RecyclerView its own size does not depend on adapter content, which holds here
        // because the list never changes after creation.
        recyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final ArrayList<TextEntry> formats = new ArrayList<>();

        formats.add(new TextEntry("Instagram post","1080*1080", R.drawable.trnsbckground));
        formats.add(new TextEntry("Facebook post","1200*628",R.drawable.facebookpostd));
        formats.add(new TextEntry("Facebook cover","812*312",R.drawable.facebookcoverd));
        formats.add(new TextEntry("Twitter post","1200*720",R.drawable.twitterpostd));

        final CountryAdapter adapter = new CountryAdapter(this,formats);
        recyclerView.setAdapter(adapter);


    }
}
