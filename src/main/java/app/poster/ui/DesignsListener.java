/*
 * Firebase value listener that turns the snapshot into design cards and fills the see-all screen.
 * Each child of the snapshot may hold "instgram", "facebook" and "twitter" groups, and each entry
 * in a group that has a thumbnail becomes a DesignCard appended to the matching list on designs.
 * After parsing, one list is picked by designs.designType, shuffled and wrapped in a
 * TemplateSectionAllAdapter. That adapter is handed to designsAdapter, a two-column grid using
 * DesignSpanLookup is attached to the recycler, and the progress bar is hidden. All state is
 * shared through fields of the SeeAllDesigns instance.
 */
package app.poster.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.country.TemplateSectionAllAdapter;
import app.poster.model.DesignCard;

import com.melraro.mousawirposterapp.MoreDesigns.SeeAllDesigns;
import com.melraro.mousawirposterapp.R;

import java.util.Collections;

public final class DesignsListener implements ValueEventListener {
    public DesignsListener(SeeAllDesigns designs) {
        super();
        this.designs = designs;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Nothing is done when the read is cancelled.
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // With no children, parsing is skipped but the list selection and UI setup below still
        // run, showing whatever the lists already hold.
        if (snapshot.getChildrenCount() > 0) {
            for (DataSnapshot postSnap : snapshot.getChildren()) {

                // Declared once per post and used only by the twitter branch, so a twitter entry
                // without "str" keeps the previous twitter entry's text from the same post.
                String postTitle = "";

                if (postSnap.child("instgram").getValue() != null) {
                    DataSnapshot insttype = postSnap.child("instgram");
                    // Scoped to this group, so an entry without "str" reuses the previous entry's
                    // text; for entries A with str "Sale" and B without str, B's card also gets
                    // "Sale", while a first entry without str gets "".
                    String title = "";
                    for (DataSnapshot instasnap : insttype.getChildren()) {
                        // Entries without a thumbnail are skipped whole, so their "str" and
                        // "backgroundimage" neither create a card nor change the carried title or
                        // background.
                        if (instasnap.child("thumbnail").getValue() != null) {
                            String thumbnailUrl;
                            Object thumbnail=instasnap.child("thumbnail").getValue();
                            if (thumbnail != null) {
                                thumbnailUrl = thumbnail.toString();
                            } else {
                                throw new NullPointerException();
                            }
                            if(instasnap.child("backgroundimage").getValue() != null){
                                Object backgroundImage=instasnap.child("backgroundimage").getValue();
                                if (backgroundImage != null) {
                                    // Runs before the card is built, so the card reads
                                    // backgroundUrl after this entry's update; an entry without
                                    // "backgroundimage" reuses whatever backgroundUrl holds at
                                    // that point.
                                    designs.setBackgroundImage(backgroundImage.toString());
                                } else {
                                    throw new NullPointerException();
                                }
                            }
                            if(instasnap.child("str").getValue()!= null){
                                Object text=instasnap.child("str").getValue();
                                if (text != null) {
                                    title = text.toString();
                                } else {
                                    throw new NullPointerException();
                                }
                            }

                            // Argument mapping into DesignCard: backgroundUrl goes to title, the
                            // thumbnail URL to imageUrl, the "str" text to subtitle, and the
                            // drawable is always instabg1img.
                            DesignCard designCard = new DesignCard(designs.backgroundUrl, thumbnailUrl, title, R.drawable.instabg1img);

                            designs.instagramDesigns.add(designCard);
                        }


                    }

                }
                if (postSnap.child("facebook").getValue() != null) {
                    DataSnapshot facetype = postSnap.child("facebook");
                    // Same carry-over rule as the Instagram group: a Facebook entry without "str"
                    // reuses the previous Facebook entry's title from this post.
                    String title = "";

                    for (DataSnapshot facesnap : facetype.getChildren()) {
                        if (facesnap.child("thumbnail").getValue() != null) {

                            String thumbnailUrl;
                            Object thumbnail=facesnap.child("thumbnail").getValue();
                            if (thumbnail != null) {
                                thumbnailUrl = thumbnail.toString();
                            } else {
                                throw new NullPointerException();
                            }
                            if(facesnap.child("backgroundimage").getValue() != null){
                                Object backgroundImage=facesnap.child("backgroundimage").getValue();
                                if (backgroundImage != null) {
                                    designs.setBackgroundImage(backgroundImage.toString());
                                } else {
                                    throw new NullPointerException();
                                }
                            }

                            if(facesnap.child("str").getValue()!= null){
                                Object text=facesnap.child("str").getValue();
                                if (text != null) {
                                    title = text.toString();
                                } else {
                                    throw new NullPointerException();
                                }
                            }

                            // Built exactly like the Instagram card, including the shared
                            // instabg1img drawable, but appended to facebookDesigns.
                            DesignCard designCard = new DesignCard(designs.backgroundUrl,thumbnailUrl, title, R.drawable.instabg1img);
                            designs.facebookDesigns.add(designCard);

                        }

                    }

                }
                if (postSnap.child("twitter").getValue() != null) {
                    DataSnapshot twitter = postSnap.child("twitter");
                    for (DataSnapshot twittersnap : twitter.getChildren()) {

                        if (twittersnap.child("thumbnail").getValue() != null) {

                            String thumbnailUrl;
                            Object thumbnail=twittersnap.child("thumbnail").getValue();
                            if (thumbnail != null) {
                                thumbnailUrl = thumbnail.toString();
                            } else {
                                throw new NullPointerException();
                            }
                            if(twittersnap.child("backgroundimage").getValue() != null){
                                Object backgroundImage=twittersnap.child("backgroundimage").getValue();
                                if (backgroundImage != null) {
                                    designs.setBackgroundImage(backgroundImage.toString());
                                } else {
                                    throw new NullPointerException();
                                }
                            }
                            if(twittersnap.child("str").getValue()!= null){
                                Object text=twittersnap.child("str").getValue();
                                if (text != null) {
                                    postTitle = text.toString();
                                } else {
                                    throw new NullPointerException();
                                }
                            }

                            // Uses postTitle rather than a per-group title, then appends the card
                            // to twitterDesigns.
                            DesignCard designCard = new DesignCard(designs.backgroundUrl,thumbnailUrl, postTitle, R.drawable.instabg1img);
                            designs.twitterDesigns.add(designCard);

                        }

                    }

                }
            }
        }

        // Exact, case-sensitive match; any other value, including "Twitter Post", falls through to
        // the twitter list, and a null designType throws here.
        if (designs.designType.equals("Instagram Post")) {
            // designList refers to the same list object, so the shuffle below reorders
            // instagramDesigns itself.
            designs.designList = designs.instagramDesigns;
            designs.sectionTitle = "Instagram Post";
        } else if (designs.designType.equals("Facebook Post")) {
            designs.designList = designs.facebookDesigns;
            designs.sectionTitle = "Facebook Post";
        } else {
            designs.designList = designs.twitterDesigns;
            designs.sectionTitle = "Twitter Post";
        }
        Collections.shuffle(designs.designList);
        // The fourth constructor argument is passed as null.
        designs.templateAdapter = new TemplateSectionAllAdapter(designs.context, designs.sectionTitle, designs.designList, null);
        designs.designsAdapter.setAdapter(designs.templateAdapter);

        // Two columns matches DesignSpanLookup, which returns spans of 1 or 2.
        GridLayoutManager gridLayout = new GridLayoutManager(designs.context, 2);
        gridLayout.setSpanSizeLookup(new DesignSpanLookup(designs));

        RecyclerView seeallrecycler = (RecyclerView) designs.findCachedViewById(R.id.seeallrecycler);
        // The layout manager is set before the adapter is attached on the next lookup of the same
        // view id.
        seeallrecycler.setLayoutManager(gridLayout);

        RecyclerView seeallrecycler2 = (RecyclerView) designs.findCachedViewById(R.id.seeallrecycler);
        seeallrecycler2.setAdapter(designs.designsAdapter);

        ProgressBar progressBar = (ProgressBar) designs.findCachedViewById(R.id.progressBar);
        // Hides the progress bar once the list is attached.
        progressBar.setVisibility(View.GONE);

    }

    /**
     * Screen whose lists, adapters, views and context this listener reads and writes.
     */
    public final SeeAllDesigns designs;
}
