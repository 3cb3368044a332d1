/*
 * On creation the activity lays out its screen, keeps itself as context and reads the platform
 * name from the intent. It then registers a DesignsListener holding this activity on the database
 * root reference. The three platform lists and backgroundUrl start empty.
 */
package com.melraro.mousawirposterapp.MoreDesigns;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.country.TemplateSectionAllAdapter;
import app.poster.model.DesignCard;
import app.poster.ui.DesignsListener;

import com.google.firebase.database.FirebaseDatabase;
import com.melraro.mousawirposterapp.R;

import d.a.a.a.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * "See all" screen for one platform's designs: the platform comes under "postname", the designs from
 * the same database as the home screen, read by DesignsListener into a two-column grid.
 */
public class SeeAllDesigns extends b.b.c.h {
    public c_2 designsAdapter;
    public TemplateSectionAllAdapter templateAdapter;
    public Context context;
    public String designType;
    public String sectionTitle;
    // The background URL of the designs read so far; the last design with a backgroundimage sets it.
    public String backgroundUrl = "";
    public List<DesignCard> instagramDesigns = new ArrayList<>();
    public List<DesignCard> facebookDesigns = new ArrayList<>();
    public List<DesignCard> twitterDesigns = new ArrayList<>();
    public List<DesignCard> designList;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_all_designs);
        context = this;
        // Null when the intent carries no postname extra.
        designType = getIntent().getStringExtra("postname");
        designsAdapter = new c_2();
        // Registered last, after the layout and the fields above are set.
        FirebaseDatabase.getInstance("https://template-store.example/").getReference().a(new DesignsListener(this));
    }

    public void setBackgroundImage(String url) {
        backgroundUrl = url;
    }

    /**
     * Caches views by id; a missing view is stored as null, so the next call looks it up again
     * rather than trusting the cache.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
