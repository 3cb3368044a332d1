/*
 * Drives the home activity onto its design tab and checks that screen's controls. The plus button
 * starts the design activity. The saved-designs button opens the saved list or asks for
 * write-storage permission, depending on whether it is granted. A native ad is inflated into its
 * container. Every test reuses the activity and shadow built in setUp, so each one starts from a
 * fresh activity already showing the design tab.
 */
package app.home.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melraro.mousawirposterapp.DesignPart.DesignActivity;
import com.melraro.mousawirposterapp.DesignPart.SavedDesignsView;
import com.melraro.mousawirposterapp.MainActivity;
import com.melraro.mousawirposterapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DesignFragmentTest {
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_design).performClick();
        // The tab switch is a fragment transaction posted to the main looper; idling runs it, so
        // the design views exist before any test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        shadow = shadowOf(activity);
    }

    @Test
    public void plusOpensDesignActivity() {
        activity.findViewById(R.id.plusdesign).performClick();
        assertEquals(DesignActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedDesignsOpensWhenPermissionGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.saveddesignsview).performClick();
        assertEquals(SavedDesignsView.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // With the permission already held, the screen must open the saved list without asking.
        assertNull(shadow.getLastRequestedPermission());
    }

    @Test
    public void savedDesignsOnlyAsksWhenNotGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.saveddesignsview).performClick();
        // getNextStartedActivity removes each intent it returns. The first call yields the system
        // permission-request intent, and the second proves the saved-designs screen was not also
        // started. The request is expected to carry code 52.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        assertEquals(52, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void nativeAdIsLaidIntoContainer() {
        // The ad must be a single child with a non-empty, clickable title and exactly one view
        // inside its choices container.
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        TextView title = container.findViewById(R.id.native_ad_title);
        assertFalse(title.getText().toString().isEmpty());
        assertTrue(title.hasOnClickListeners());
        assertEquals(1, ((ViewGroup) container.findViewById(R.id.ad_choices_container)).getChildCount());
    }
}
