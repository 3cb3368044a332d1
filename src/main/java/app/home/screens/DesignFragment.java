/*
 * Home tab with two entry points, a new design and the saved designs, plus a native ad.
 * onCreateView inflates the layout and wires the plus image to open DesignActivity. It wires the
 * saved-designs button to open SavedDesignsView, but only when write-storage permission is already
 * granted; otherwise the tap asks for the permission with request code 52. It then creates a
 * NativeAd and starts loading it with an AdLoadListener, which reads nativeAd back to tell whether
 * a loaded ad is still the current one.
 */
package app.home.screens;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.ads.NativeAd;
import com.melraro.mousawirposterapp.DesignPart.DesignActivity;
import com.melraro.mousawirposterapp.DesignPart.SavedDesignsView;
import com.melraro.mousawirposterapp.R;

public class DesignFragment extends Fragment {
    public ImageView plusView;
    public Button savedDesignsButton;
/**
 * Reassigned on each onCreateView, which makes any earlier ad's load callback stale for
 * AdLoadListener.
 */
public NativeAd nativeAd;

    public DesignFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_design, container, false);
        plusView = rootView.findViewById(R.id.plusdesign);
        plusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), DesignActivity.class));
            }
        });
        savedDesignsButton = rootView.findViewById(R.id.saveddesignsview);
        savedDesignsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked once per tap and not re-read after the request, so after a first-time
                // grant the user has to tap again to open the saved designs.
                int hasWRITE_EXTERNAL_STORAGEPermission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWRITE_EXTERNAL_STORAGEPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            52);
                }
                if (hasWRITE_EXTERNAL_STORAGEPermission == PackageManager.PERMISSION_GRANTED)
                    startActivity(new Intent(getContext(), SavedDesignsView.class));
            }
        });

        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(getActivity(), getString(R.string.fb_native));
        AdLoadListener nativeAdListener = new AdLoadListener(this, rootView);
        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 52 is the request code passed to requestPermissions above; the first result is read here
        // but nothing acts on it.
        if (requestCode == 52) {
            int grantResult = grantResults[0];
            String permission = permissions[0];
        }
    }



}
