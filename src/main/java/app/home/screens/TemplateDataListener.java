/*
 * Turns the template tree read from Firebase Realtime Database into three grid sections on
 * TemplateFragment. onDataChange walks each top-level child and looks at its "instgram",
 * "facebook" and "twitter" children. From each entry there that has a thumbnail it builds a
 * DesignCard for that platform's template list, and it adds a default PosterCard to the platform's
 * text list when the entry has no "str". It then builds one TemplateSectionAdapter per platform
 * and hands them to a new c_2. That c_2 is installed on the fragment's RecyclerView with a
 * three-column grid, and the loading dialog is dismissed. onCancelled also dismisses the dialog,
 * so the dialog closes on either outcome.
 */
package app.home.screens;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.country.TemplateSectionAdapter;
import app.poster.model.DesignCard;
import app.poster.model.PosterCard;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.melraro.mousawirposterapp.R;

import d.a.a.a.c_2;

public class TemplateDataListener implements ValueEventListener {
    /**
     * onDataChange uses the fragment's recyclerView and progressDialog, so the fragment's view
     * must have been created, with a network available, before data arrives.
     */
    public final TemplateFragment fragment;

    public TemplateDataListener(TemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
        Log.e("snashop", "" + dataSnapshot);
        // With no children the lists keep their current contents, and the sections below are still
        // built from them.
        if (dataSnapshot.hasChildren()) {
            for (DataSnapshot singleSnapshot : dataSnapshot.getChildren()) {
                if (singleSnapshot.child("instgram").c() != null) {
                    // stitle lives outside the entry loop, so an entry without "str" reuses the
                    // title of the previous entry of the same platform, or "" for the first one.
                    String stitle = "";
                    for (DataSnapshot entry : singleSnapshot.child("instgram").getChildren()) {
                        if (entry.child("thumbnail").c() != null) {
                            String sthumbnail = entry.child("thumbnail").c().toString();
                            if (entry.child("backgroundimage").c() != null) {
                                // backgroundUrl is a single fragment field, so an entry without
                                // "backgroundimage" gets the last URL read, even one read under
                                // another platform.
                                fragment.backgroundUrl = entry.child("backgroundimage").c().toString();
                            }
                            if (entry.child("str").c() != null) {
                                stitle = entry.child("str").c().toString();
                            } else {
                                // The default text card is added only when "str" is missing, so
                                // the text list and the template list of a platform can differ in
                                // length.
                                PosterCard instaText = new PosterCard("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.instaTexts.add(instaText);
                            }
                            if (fragment.backgroundUrl.equals("")) {
                            }
                            // The check is made before adding, so sizes 0 to 4 pass and a fifth
                            // card gets in; each platform ends up with at most five templates.
                            if (fragment.instaTemplates.size() <= 4) {

                                DesignCard instaImage = new DesignCard(fragment.backgroundUrl, sthumbnail, stitle, R.drawable.instabg1img);
                                fragment.instaTemplates.add(instaImage);
                            }
                        }
                    }
                }
                // Same steps as the Instagram block, reading the "facebook" child into the
                // Facebook lists.
                if (singleSnapshot.child("facebook").c() != null) {
                    String stitle = "";
                    for (DataSnapshot entry : singleSnapshot.child("facebook").getChildren()) {
                        if (entry.child("thumbnail").c() != null) {
                            String sthumbnail = entry.child("thumbnail").c().toString();
                            if (entry.child("backgroundimage").c() != null) {
                                fragment.backgroundUrl = entry.child("backgroundimage").c().toString();
                            }
                            if (entry.child("str").c() != null) {
                                stitle = entry.child("str").c().toString();
                            } else {
                                PosterCard facebookText = new PosterCard("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.facebookTexts.add(facebookText);
                            }
                            if (fragment.backgroundUrl.equals("")) {
                            }
                            if (fragment.facebookTemplates.size() <= 4) {

                                DesignCard facebookImage = new DesignCard(fragment.backgroundUrl, sthumbnail, stitle, R.drawable.instabg1img);
                                fragment.facebookTemplates.add(facebookImage);
                            }
                        }
                    }
                }
                // Same steps again for the "twitter" child and the Twitter lists.
                if (singleSnapshot.child("twitter").c() != null) {
                    String stitle = "";
                    for (DataSnapshot entry : singleSnapshot.child("twitter").getChildren()) {
                        if (entry.child("thumbnail").c() != null) {
                            String sthumbnail = entry.child("thumbnail").c().toString();
                            if (entry.child("backgroundimage").c() != null) {
                                fragment.backgroundUrl = entry.child("backgroundimage").c().toString();
                            }
                            if (entry.child("str").c() != null) {
                                stitle = entry.child("str").c().toString();
                            } else {
                                PosterCard twitterText = new PosterCard("in1", "Your Text here", "robotomedium", "#F4F6F7", "18", "20", "30", R.drawable.instabg1);
                                fragment.twitterTexts.add(twitterText);
                            }
                            if (fragment.backgroundUrl.equals("")) {
                            }
                            if (fragment.twitterTemplates.size() <= 4) {

                                DesignCard twitterImage = new DesignCard(fragment.backgroundUrl, sthumbnail, stitle, R.drawable.instabg1img);
                                fragment.twitterTemplates.add(twitterImage);
                            }
                        }
                    }
                }


            }
        }

        // All adapters are rebuilt on each call and replace the fragment's previous ones.
        fragment.sectionAdapter = new c_2();
        fragment.instaAdapter = new TemplateSectionAdapter(fragment.context, "Instagram Post",
                fragment.instaTemplates, fragment.instaTexts);
        fragment.facebookAdapter = new TemplateSectionAdapter(fragment.context, "Facebook Post",
                fragment.facebookTemplates, fragment.facebookTexts);
        fragment.twitterAdapter = new TemplateSectionAdapter(fragment.context, "Twitter Post",
                fragment.twitterTemplates, fragment.twitterTexts);

        fragment.sectionAdapter.f(fragment.instaAdapter);
        fragment.sectionAdapter.f(fragment.facebookAdapter);
        fragment.sectionAdapter.f(fragment.twitterAdapter);

        // Three columns, so a full-width item spans 3 and every other item takes 1.
        fragment.gridManager = new GridLayoutManager(fragment.getContext(), 3);
        fragment.gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // If c(position) gives 0, 6 or 12 the item spans all three columns; for a value
                // such as 1 to 5 it takes one column.
                return fragment.sectionAdapter.c(position) % 6 == 0 ? 3 : 1;
            }
        });


        fragment.recyclerView.setLayoutManager(fragment.gridManager);

        fragment.recyclerView.setAdapter(fragment.sectionAdapter);
        // The RecyclerView does not take part in nested scrolling, and its size may change with
        // its content.
        fragment.recyclerView.setNestedScrollingEnabled(false);
        fragment.recyclerView.setHasFixedSize(false);
        // Dismissed only after the grid is installed, so the non-cancellable dialog stays up for
        // the whole load.
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // When the read fails or is denied, the dialog closes and no sections are built.
        fragment.progressDialog.dismiss();
    }
}
