/*
 * Hosts the design and template fragments behind a bottom navigation bar, starting on the template
 * fragment. onCreate first runs the mobile ads setup under a lock. It then loads a banner that
 * reloads on failure and an interstitial that is shown when the message view is tapped. Last, it
 * reads the saved user name and email for the profile dialog. One ad request object is built once
 * and reused for the banner, its reloads and the interstitial load. The options menu opens a store
 * page, the profile dialog, a share chooser or a web page.
 */
package com.melraro.mousawirposterapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.b.c.h;
import b.m.a.k;

import c.e.b.b.a.e_2;
import c.e.b.b.a.m;
import c.e.b.b.h.a.cn2;
import c.e.b.b.h.a.en2;
import c.e.b.b.h.a.fn2;
import c.e.b.b.h.a.hn2;
import c.e.b.b.h.a.jk;
import c.e.b.b.h.a.k0;
import c.e.b.b.h.a.lk2;
import c.e.b.b.h.a.sa;
import c.e.b.b.h.a.x;
import c.e.b.b.h.a.za;

import app.home.screens.DesignFragment;
import app.home.screens.TemplateFragment;
import app.poster.ui.LoginDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import util.storage.prefs.PrefsHelper;

public class MainActivity extends h implements View.OnClickListener {

    public TextView messageView;
    public c.e.b.b.a.z.a_2 interstitialAd;
    public AdView adView;
    public LoginDialog profileDialog ;
    public String username , userEmail ;

    /**
     * Any item other than navigation_design selects the template fragment, and each selection
     * builds a new fragment instance.
     */
    public BottomNavigationView.b_2 navigationListener = new BottomNavigationView.b_2() {
        @Override
        public boolean a(MenuItem item) {
            switchFragment(item.getItemId() == R.id.navigation_design ? new DesignFragment() : new TemplateFragment());
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        c.e.b.b.a.x.c_2 initListener = new c.e.b.b.a.x.c_2() {
            @Override
            public void a(c.e.b.b.a.x.b_2 initializationStatus) {
            }
        };
        // initialize the mobile ads SDK
        cn2 settingManager = cn2.e();
        // The setup state is read and changed only while holding settingManager.b. If flag d is
        // already set, the listener is just queued. If flag e is set, a() is called instead.
        // Otherwise d is set and the full setup runs, so later calls take the first branch.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                cn2.e().a.add(initListener);
            } else if (settingManager.e) {
                settingManager.a();
            } else {
                settingManager.d = true;
                cn2.e().a.add(initListener);
                // Any RemoteException from the setup calls is logged and onCreate carries on, so
                // the banner and interstitial below are still requested.
                try {
                    if (sa.b == null) {
                        sa.b = new sa();
                    }
                    sa.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c_4.J0(settingManager.new a_2(null));
                    settingManager.c_4.W4(new za());
                    settingManager.c_4.initialize();
                    settingManager.c_4.N6(null, new c.e.b.b.f.b_2<>(new fn2(settingManager, this)));
                    k0.a(this);
                    x<Boolean> initFlag = k0.R2;
                    if (!lk2.j.f.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        c.e.b.b.c.a_2.d3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new hn2(settingManager);
                        jk.b.post(new en2(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    c.e.b.b.c.a_2.O2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        //implementing ad here
        adView = findViewById(R.id.adView);
        //show banner ad
        e_2.a_2 adBuilder = new e_2.a_2();
        final e_2 adRequest = new e_2(adBuilder);
        adView.a(adRequest);
        // Only callback s does anything. Each call to it issues the same adRequest again, with no
        // delay and no limit on how often.
        adView.setAdListener(new c.e.b.b.a.c_2() {
            @Override
            public void s(m error) {
                adView.a(adRequest);
            }

            @Override
            public void C() {
            }

            @Override
            public void e() {
            }

            @Override
            public void l() {
            }

            @Override
            public void w() {
            }

            @Override
            public void y() {
            }
        });
        //show interstitial ad on the base of clicking
        c.e.b.b.a.z.a_2.a(MainActivity.this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new c.e.b.b.a.z.b_2() {
                    @Override
                    public void a(m loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                    }
                    @Override
                    public void b(Object ad) {
                        interstitialAd = (c.e.b.b.a.z.a_2) ad;
                        interstitialAd.b(new c.e.b.b.a.k() {
                            @Override
                            public void a() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void b(c.e.b.b.a.a_2 adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void c() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });

        Window window = this.getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(Color.parseColor(getString(R.color.color_custom)));
        W();
        messageView = findViewById(R.id.message);
        messageView.setOnClickListener(this);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        switchFragment(new TemplateFragment());

        // The name and email are read once here. Values saved after onCreate reach the profile
        // dialog only after the activity is created again.
        username = PrefsHelper.get("currentusername",this);
        userEmail = PrefsHelper.get("currentuseremail",this);
        profileDialog = new LoginDialog();
    }

    /**
     * Each switch builds a fresh transaction on the manager from R() that targets frame_container
     * with the given fragment, then passes it through c(null) and d().
     */
    public final void switchFragment(Fragment fragment){
        k supportFragmentManager = (k) R();
        b.m.a.a_2 transaction = new b.m.a.a_2(supportFragmentManager);
        transaction.h(R.id.frame_container, fragment, null);
        transaction.c(null);
        transaction.d();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so Back closes the home screen at once and
        // never restores an earlier fragment.
        finish();
    }

    @Override
    public void onClick(View view) {
        // The interstitial is loaded only once, in onCreate, and c clears it after it is shown.
        // After one showing, every later tap only logs.
        if (interstitialAd != null) {
            interstitialAd.c(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Tries the market link first. If no activity handles it, the catch opens the same
        // developer page through the https URL instead.
        if (id == R.id.action_mrapp) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer" +
                        "?id=" + getPackageName())));
            }catch (ActivityNotFoundException e){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getPackageName())));
            }


        }
        // Holds when isuserlogin reads no in any case. Any other stored value shows the name and
        // email on two lines.
        if (id == R.id.action_userprofile) {
            if (PrefsHelper.get("isuserlogin", this).equalsIgnoreCase("no")){
                profileDialog.showLoginDialog(this,"Guest");
            }else{
                profileDialog.showLoginDialog(this,username + "\n" + userEmail);
            }
        }
        if (id == R.id.action_shareappdict) {
            // Any exception while building or starting the share chooser is caught and dropped.
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBodyText = ("https://play.google.com/store/apps/details?id=" +
                        this.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(shareIntent, "Create Designs"));
            } catch (Exception e) {
                e.getMessage();
            }

        }
        if (id == R.id.action_privc) {
            // An exception from starting the browser, such as no app being able to open the link,
            // is caught and ignored.
            try {

                Uri uriUrl = Uri.parse("http://poster-app.example/home/privacy");
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(privacyIntent);
            } catch (Exception e) {

            }
        }

        // The item is passed on to the superclass whether or not one of the branches above handled
        // it.
        return super.onOptionsItemSelected(item);
    }
}
