/*
 * Exercises the home screen's template section against a local HTTP server that answers every path
 * with one small PNG and logs each requested path. setUp points the app's template database at a
 * copy of a bundled JSON file whose host placeholder is rewritten to that server. openHome then
 * builds the home activity, which loads that database. Downloads run off the main thread, so tests
 * poll with waitFor, which idles the main looper so callbacks posted from those downloads run, and
 * then read the request log to see which images were fetched.
 */
package app.home.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.poster.model.BitmapHolder;

import com.melraro.mousawirposterapp.EditImagePart.EditImageActivity_New;
import com.melraro.mousawirposterapp.MainActivity;
import com.melraro.mousawirposterapp.MoreDesigns.SeeAllDesigns;
import com.melraro.mousawirposterapp.R;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TemplateFragmentTest {
    private HttpServer server;
    /**
     * Synchronized because the server's handler adds paths from its own threads while the test
     * thread reads them.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private ActivityController<MainActivity> home;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-black 8x8 image, encoded once and served for every request, so any thumbnail or
        // background decodes to a real bitmap.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back below to build the host URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        String tree = new String(Files.readAllBytes(new File(getClass().getResource("/db.json").toURI()).toPath()),
                StandardCharsets.UTF_8).replace("{host}", "http://127.0.0.1:" + server.getAddress().getPort());
        File db = File.createTempFile("templates", ".json");
        db.deleteOnExit();
        Files.write(db.toPath(), tree.getBytes(StandardCharsets.UTF_8));
        // The app is expected to read its template database from the file this property names, so
        // every test gets the rewritten copy unless it overrides the property first.
        System.setProperty("mousawir.database.file", db.getPath());
        // Cleared so the tap tests can tell that opening a template stored a fresh bitmap in the
        // shared holder.
        BitmapHolder.getInstance().image = null;
    }

    @After
    public void tearDown() {
        // The slider test destroys the activity itself, so destroy is skipped for an activity that
        // is already gone; the server then stops with no grace delay.
        if (home != null && !activity.isDestroyed()) {
            home.destroy();
        }
        server.stop(0);
    }

    private void openHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        activity = home.get();
    }

    private ViewGroup grid(Activity screen, int id) {
        // Loading and binding the grid are posted to the main looper, so it is idled before the
        // grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(id);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        // Up to 200 checks 50 ms apart, about ten seconds in all. The assignment keeps the latest
        // result, so the assertion reports whether the condition was met before the loop gave up.
        for (int i = 0; i < 200 && !(met = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(met);
    }

    private static Intent started(Activity screen) throws InterruptedException {
        // A one-element array because the lambda cannot assign a local. getNextStartedActivity
        // removes what it returns, so the intent must be kept from the call that found it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String title(View cell) {
        TextView title = cell.findViewById(R.id.tvTitle);
        // Gives an empty string when the cell has no title view; the grid tests use this to tell
        // template cells from titled section headers.
        return title == null ? "" : title.getText().toString();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void noNetwork() {
        ShadowConnectivityManager network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class));
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    }

    private void assertDots(int current) {
        ViewGroup dots = activity.findViewById(R.id.image_page_dots);
        // One dot per slider page. The current page's dot must use the darker color and the other
        // three the lighter one.
        assertEquals(4, dots.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(Color.parseColor(i == current ? "#2f383a" : "#9f9f9f"),
                    ((TextView) dots.getChildAt(i)).getCurrentTextColor());
        }
    }

    @Test
    public void sliderShowsTheBackgroundsAdvancesEveryFourSecondsAndStopsWithTheFragment() throws Exception {
        openHome();
        TemplateFragment fragment = new TemplateFragment();
        activity.switchFragment(fragment);
        ViewPager slider = activity.findViewById(R.id.image_page_slider);
        ImageView page = (ImageView) slider.getChildAt(0);
        assertEquals(R.drawable.fbbg1img, shadowOf(page.getDrawable()).getCreatedFromResId());
        waitFor(() -> slider.getCurrentItem() == 1);
        assertDots(1);
        // Putting the position on the last page means the next tick must wrap around to page 0
        // rather than move on to 4.
        fragment.currentSlide = 3;
        long tick = System.currentTimeMillis();
        waitFor(() -> slider.getCurrentItem() == 0);
        // More than two seconds must pass before the wrap, so the slider waits for its timer
        // instead of moving again at once.
        assertTrue(System.currentTimeMillis() - tick > 2000);
        assertDots(0);
        home.destroy();
        // A cancelled java.util.Timer throws IllegalStateException on schedule, so this proves
        // that destroying the activity cancelled the slide timer.
        assertThrows(IllegalStateException.class, () -> fragment.slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void templatesFromTheDatabaseFillTheThreeSections() throws Exception {
        openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A progress dialog must be showing as the home screen opens, and it must be dismissed
        // once the grid has loaded.
        assertTrue(dialog instanceof ProgressDialog);
        ViewGroup grid = grid(activity, R.id.instapostrec);
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            rows.add(title(cell));
            // Titled header cells span the full grid width, and template cells take a third of it,
            // with two pixels of slack for integer rounding.
            assertEquals(title(cell).isEmpty() ? grid.getWidth() / 3 : grid.getWidth(), cell.getWidth(), 2);
        }
        // Eleven cells: each section header followed by its templates. That is five in the first
        // section, two in the second and one in the third, so index 10 is the third section's only
        // template.
        assertEquals(Arrays.asList("Instagram Post", "", "", "", "", "", "Facebook Post", "", "", "Twitter Post", ""), rows);
        // The last cell's thumbnail is requested and then bound into its image view.
        waitFor(() -> requests.contains("/thumb/t1.png"));
        waitFor(() -> ((ImageView) grid.getChildAt(10).findViewById(R.id.imgItem)).getDrawable() != null);
    }

    @Test
    public void entriesWithoutTextGetTheDefaultLayerInTheirOwnSection() {
        openHome();
        TemplateFragment fragment = new TemplateFragment();
        activity.switchFragment(fragment);
        grid(activity, R.id.instapostrec);
        // The text lists fill while the grid loads, so they are read only after idling. The first
        // section is expected to collect none and the other two one each.
        assertEquals(0, fragment.instaTexts.size());
        assertEquals(1, fragment.facebookTexts.size());
        assertEquals(1, fragment.twitterTexts.size());
    }

    @Test
    public void unreadableDatabaseClosesTheLoadingDialog() {
        // A file that does not exist makes the database unreadable, and the loading dialog must
        // still be dismissed.
        System.setProperty("mousawir.database.file", new File("missing.json").getPath());
        openHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        grid(activity, R.id.instapostrec);
        assertTrue(shadowOf(dialog).hasBeenDismissed());
    }

    @Test
    public void moreThanFiveEntriesShowTheFirstFive() throws Exception {
        openHome();
        grid(activity, R.id.instapostrec);
        // Thumbnails one to five of the first section are fetched and the sixth and seventh never
        // are, so the home grid shows at most five entries per section.
        waitFor(() -> requests.containsAll(Arrays.asList("/thumb/i1.png", "/thumb/i5.png", "/thumb/t1.png")));
        assertFalse(requests.contains("/thumb/i6.png"));
        assertFalse(requests.contains("/thumb/i7.png"));
    }

    @Test
    public void entryWithoutThumbnailIsSkipped() throws Exception {
        openHome();
        ViewGroup grid = grid(activity, R.id.instapostrec);
        // Index 9 is the third section's header, so index 8 is the last template of the second
        // section; tapping it fetches the background of entry f3.
        assertEquals("Twitter Post", title(grid.getChildAt(9)));
        grid.getChildAt(8).performClick();
        started(activity);
        assertTrue(requests.contains("/bg/f3.png"));
    }

    @Test
    public void tapOpensTheEditorWithTheBackgroundAndTheTextLayer() throws Exception {
        openHome();
        grid(activity, R.id.instapostrec).getChildAt(1).performClick();
        Intent editor = started(activity);
        assertEquals(EditImageActivity_New.class.getName(), editor.getComponent().getClassName());
        assertTrue(requests.contains("/bg/i1.png"));
        assertNotNull(BitmapHolder.getInstance().image);
        Activity edit = Robolectric.buildActivity(EditImageActivity_New.class, editor).setup().get();
        View text = find(edit.getWindow().getDecorView(), "Sale 1");
        float density = edit.getResources().getDisplayMetrics().density;
        // The layer's offsets of 40 and 60 are expected to be scaled by display density, within
        // half a pixel; at density 2 that is 80 and 120 pixels.
        assertEquals(40 * density, text.getTranslationX(), 0.5);
        assertEquals(60 * density, text.getTranslationY(), 0.5);
    }

    @Test
    public void specWithFewerThanSevenFieldsGivesTheDefaultLayer() throws Exception {
        openHome();
        // Index 3 is the third template of the first section, whose spec is short enough to fall
        // back to the default layer.
        grid(activity, R.id.instapostrec).getChildAt(3).performClick();
        started(activity);
        // The layers reach the editor as a JSON array in default shared preferences under this
        // key, the same key that saveList writes.
        JSONArray layers = new JSONArray(PreferenceManager.getDefaultSharedPreferences(activity).getString("textarraylist", ""));
        assertEquals(1, layers.length());
        JSONObject layer = layers.getJSONObject(0);
        assertEquals("Your text here", layer.getString("title"));
        assertEquals("#F0F3F4/14/20/30", layer.getString("desc") + "/" + layer.getString("size") + "/"
                + layer.getString("x") + "/" + layer.getString("y"));
        assertTrue(requests.contains("/bg/i3.png"));
    }

    @Test
    public void moreOpensThatPlatformsDesignsAndATapOpensTheEditor() throws Exception {
        openHome();
        grid(activity, R.id.instapostrec).getChildAt(0).findViewById(R.id.btnMore).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeeAllDesigns.class.getName(), more.getComponent().getClassName());
        assertEquals("Instagram Post", more.getStringExtra("postname"));
        SeeAllDesigns all = Robolectric.buildActivity(SeeAllDesigns.class, more).setup().get();
        ViewGroup list = grid(all, R.id.seeallrecycler);
        assertEquals(View.GONE, all.findViewById(R.id.progressBar).getVisibility());
        // Eight children: the full-width header plus seven half-width cells. The list covers every
        // first-section entry, including the sixth and seventh that the home grid leaves out.
        assertEquals(8, list.getChildCount());
        assertEquals("Instagram Post", title(list.getChildAt(0)));
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        assertEquals(list.getWidth() / 2, list.getChildAt(1).getWidth(), 2);
        waitFor(() -> requests.containsAll(Arrays.asList("/thumb/i6.png", "/thumb/i7.png")));
        // List position equals data index plus one because the header sits at position 0. So the
        // loop starts at 1 and stops at the entry whose subtitle is i3>Hello.
        int shortSpec = 1;
        while (!all.designList.get(shortSpec - 1).subtitle.equals("i3>Hello")) {
            shortSpec++;
        }
        list.getChildAt(shortSpec).performClick();
        assertEquals(EditImageActivity_New.class.getName(), started(all).getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheRetryScreenShowsAndRestartsTheActivity() {
        noNetwork();
        openHome();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(activity.findViewById(R.id.instapostrec));
        activity.findViewById(R.id.retry_button).performClick();
        // Retry restarts the screen by starting its own intent again and finishing the current
        // instance.
        assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedBackgroundDownloadShowsAToastAndNoEditor() throws Exception {
        openHome();
        ViewGroup grid = grid(activity, R.id.instapostrec);
        // The server is stopped only after the grid has loaded, so the tap's background download
        // is the request that fails.
        server.stop(0);
        grid.getChildAt(1).performClick();
        waitFor(() -> "Template download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tapWithoutNetworkOnlyShowsTheToast() throws Exception {
        openHome();
        ViewGroup grid = grid(activity, R.id.instapostrec);
        noNetwork();
        grid.getChildAt(1).performClick();
        // A fixed pause instead of waitFor, because the test checks that nothing starts; the idle
        // that follows runs any work posted in that time before the assertions.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Network not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
