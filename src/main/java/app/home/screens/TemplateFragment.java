/*
 * Template browsing screen with an auto-advancing background slider and its dot indicator, plus a
 * grid of Instagram, Facebook and Twitter templates when a network is available. onCreateView
 * fills the slider with four drawables and starts a Timer that posts a PageAdvanceRunnable through
 * a main-thread Handler every 4 seconds. PageChangeListener redraws the dots on each page
 * selection. The public fields are state shared with TemplateDataListener, PageAdvanceRunnable and
 * PageChangeListener, which read and write them directly. Without a network, onCreateView returns
 * a no-connection view whose retry button restarts the activity.
 */
package app.home.screens;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.country.ImageGridAdapter;
import app.country.ImageIdPagerAdapter;
import app.country.TemplateSectionAdapter;
import app.poster.model.DesignCard;
import app.poster.model.PosterCard;
import app.poster.model.NamedCount;
import app.util.AppUtils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.melraro.mousawirposterapp.R;

import d.a.a.a.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class TemplateFragment extends Fragment {
    public ViewPager slider;
    public ProgressDialog progressDialog;
    public Context context;
    public List<NamedCount> categories = new ArrayList<>();
    public LinearLayout dotsLayout;
    public Timer slideTimer;
    public ImageIdPagerAdapter backgroundAdapter;
    /**
     * Last background URL read by TemplateDataListener, used by every template card it builds
     * after that.
     */
    public String backgroundUrl;
    /**
     * Drawable ids of the slider pages; its size sets both the wrap point in PageAdvanceRunnable
     * and the number of dots.
     */
    public ArrayList<Integer> backgroundIds = new ArrayList<>();
    /**
     * Replaced on every updateDots call.
     */
    public TextView[] dotViews;
    /**
     * Page the timer last moved to; only PageAdvanceRunnable advances and wraps it.
     */
    public int currentSlide = 0;
    public c_2 sectionAdapter;
    public GridLayoutManager gridManager;
    public RecyclerView recyclerView;
    public TemplateSectionAdapter instaAdapter;
    public TemplateSectionAdapter facebookAdapter;

    public List<DesignCard> instaTemplates = new ArrayList<>();

    public List<DesignCard> facebookTemplates = new ArrayList<>();
    public ArrayList<PosterCard> instaTexts = new ArrayList<>();
    public ArrayList<PosterCard> facebookTexts = new ArrayList<>();
    public TemplateSectionAdapter twitterAdapter;
    public List<DesignCard> twitterTemplates = new ArrayList<>();
    public ArrayList<PosterCard> twitterTexts = new ArrayList<>();

    public TemplateFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_templatec, container, false);
        slider = rootView.findViewById(R.id.image_page_slider);
        dotsLayout = rootView.findViewById(R.id.image_page_dots);
        recyclerView = rootView.findViewById(R.id.instapostrec);

        context = getActivity();
        // The text lists are replaced with each new view, while the template lists are not reset
        // here.
        instaTexts = new ArrayList<>();
        facebookTexts = new ArrayList<>();
        twitterTexts = new ArrayList<>();
        // Categories
        NamedCount allCategory = new NamedCount(getString(R.string.allcat), R.drawable.ic_home_black_24dp);
        NamedCount photocollageCategory = new NamedCount(getString(R.string.photocolagecat), R.drawable.ic_home_black_24dp);
        NamedCount logoCategory = new NamedCount(getString(R.string.logocat), R.drawable.ic_home_black_24dp);
        NamedCount posterCategory = new NamedCount(getString(R.string.postercat), R.drawable.ic_home_black_24dp);
        NamedCount businessCategory = new NamedCount(getString(R.string.businesscat), R.drawable.ic_home_black_24dp);

        categories.add(allCategory);
        categories.add(photocollageCategory);
        categories.add(logoCategory);
        categories.add(posterCategory);
        categories.add(businessCategory);

        new ImageGridAdapter(context, categories);


        // Background Image Slider

        slideTimer = new Timer();
        // On first creation backgroundIds is still empty at this point, so no dots are drawn; they
        // appear with the first page selection.
        updateDots(0);

        // Replaced rather than appended to, so a recreated view still gets exactly four pages.
        backgroundIds = new ArrayList<>();
        backgroundIds.add(R.drawable.fbbg1img);
        backgroundIds.add(R.drawable.fbbg2img);
        backgroundIds.add(R.drawable.fbbg3img);
        backgroundIds.add(R.drawable.fbbg4imgc);

        backgroundAdapter = new ImageIdPagerAdapter(getActivity(), backgroundIds);
        slider.setAdapter(backgroundAdapter);
        slider.addOnPageChangeListener(new PageChangeListener(this));
        // Created on the main thread, so runnables posted from the Timer thread run where the
        // ViewPager may be changed.
        final Handler handler = new Handler();
        final Runnable advancePage = new PageAdvanceRunnable(this);
        //auto slide the images


        slideTimer.schedule(new HandlerPostTask(
                this, handler, advancePage), 500, 4000);


        if (AppUtils.isAnyNetworkConnected(context)) {
            // The dialog cannot be cancelled, so it stays up until TemplateDataListener dismisses
            // it at the end of onDataChange or in onCancelled.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading Templates ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            FirebaseDatabase database = FirebaseDatabase.getInstance("https://template-store.example/");
            DatabaseReference rootReference = database.getReference();
            // The listener gets this fragment so it can fill the lists, install the grid and close
            // progressDialog.
            rootReference.a(new TemplateDataListener(this));
        } else {
            //no internet
            rootView = inflater.inflate(R.layout.no_connection, container, false);
            Button retryButton = rootView.findViewById(R.id.retry_button);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //refresh activity
                    startActivity(getActivity().getIntent());
                    getActivity().finish();
                }
            });

        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so no further slide changes are posted once the fragment's view is
        // destroyed. onCreateView starts a new one with the next view.
        slideTimer.cancel();
        super.onDestroyView();
    }

    public void updateDots(int position) {
        // Dots are rebuilt from scratch on every call, one per background id.
        dotViews = new TextView[backgroundIds.size()];
        dotsLayout.removeAllViews();
        // The 20 px bottom padding keeps the dots off the slider's lower edge.
        dotsLayout.setPadding(0, 0, 0, 20);
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i] = new TextView(getContext());
            // Each dot is an HTML bullet entity drawn at 35 sp in grey.
            dotViews[i].setText(Html.fromHtml("&#8226;"));
            dotViews[i].setTextSize(35);
            dotViews[i].setTextColor(Color.parseColor("#9f9f9f"));
            dotsLayout.addView(dotViews[i]);

        }
        // Skips the highlight when there are no backgrounds. Otherwise position must be below the
        // dot count, for example 0 to 3 with four images.
        if (dotViews.length > 0) {
            dotViews[position].setTextColor(Color.parseColor("#2f383a"));
        }
    }

}
