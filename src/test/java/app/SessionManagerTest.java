/*
 * Robolectric tests of the recorder against a local RecorderServer: setUp points HttpClient at it
 * through the URL system property, and tearDown stops it and clears the property. Tests drive
 * activities or the callbacks directly. They wait with await, which runs main-looper tasks between
 * checks, or with awaitRequests. They then assert on the shared SessionManager, the session queue,
 * saved preferences and the files in the device directory.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.model.SessionData;
import app.network.HttpCallback;
import app.network.HttpClient;
import app.network.HttpResponse;
import app.session.SessionState;
import app.timeline.TouchSessionRecorder;
import app.upload.SessionUploadCallback;
import app.upload.SettingsFetchCallback;
import app.upload.UxRecorder;
import app.util.AppUtils;
import com.melraro.mousawirposterapp.SplashActivity;
import com.recorder.server.RecorderServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private RecorderServer server;
    private SessionManager manager;

    @Before
    public void setUp() throws Exception {
        server = new RecorderServer("YOUR_APP_KEY");
        // start's result becomes the address HttpClient posts to.
        System.setProperty(HttpClient.URL_PROPERTY, server.start());
        manager = SessionManager.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HttpClient.URL_PROPERTY);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep plus a main-looper idle, about 10 seconds, before
        // the final assert fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Posts one settings request and waits up to 20 seconds for any answer, success or failure;
     * tests use its arrival as the point by which earlier posts are taken to be answered.
     */
    private static void awaitRequests() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        HttpClient.post("/v1/settings", new JSONObject(), new HttpCallback() {
            public void onFailure(IOException e) {
                done.countDown();
            }

            public void onResponse(HttpResponse response) {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static SessionData lastSession() {
        // The newest queued session: verifyWaitingSessions appends, so a session just ended comes
        // last.
        return (SessionData) SessionState.sessionQueue.get(SessionState.sessionQueue.size() - 1);
    }

    private static HttpResponse reply(String body) throws Exception {
        // Reached by reflection with setAccessible, making a 200 response with the given body
        // without a server.
        Constructor<HttpResponse> make = HttpResponse.class.getDeclaredConstructor(int.class, String.class);
        make.setAccessible(true);
        return make.newInstance(200, body);
    }

    @Test
    public void answersThatAreNotJsonOrLackDataEndTheFetch() throws Exception {
        UxRecorder recorder = new UxRecorder(RuntimeEnvironment.getApplication(), "YOUR_APP_KEY");
        manager.settingsFetching = true;
        // A body that is not JSON must still end the fetch.
        new SettingsFetchCallback(recorder).onResponse(reply("not json"));
        assertFalse(manager.settingsFetching);
        manager.settingsFetching = true;
        SessionData session = new SessionData("s1", new File("s1.usid"));
        session.setUploading(true);
        // A verify answer without data ends the fetch too and leaves the session marked uploading.
        new SessionUploadCallback(recorder, session).onResponse(reply("{\"status\": true}"));
        assertFalse(manager.settingsFetching);
        assertTrue(session.isUploading());
    }

    @Test
    public void splashFetchesAndKeepsSettings() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> !manager.settingsFetching);
        // The cached copy keeps the settings but none of the live session fields.
        JSONObject data = new JSONObject(prefs("UXCamPreferences").getString("settings", "{}")).getJSONObject("data");
        assertTrue(data.getJSONObject("settings").getBoolean("recording"));
        assertFalse(data.has("sessionId") || data.has("s3"));
        // The recorder itself holds the sessionId and s3 record that the cache leaves out.
        UxRecorder recorder = manager.getRecorder();
        assertNotNull(recorder.sessionId);
        assertEquals("recorder-sessions", recorder.s3.getString("bucket"));
    }

    @Test
    public void failedSettingsRequestLogsAndEndsFetch() throws Exception {
        // The URL property still names the stopped server's address, since the new server's start
        // result is not used, so the settings request goes to that address.
        server.stop();
        server = new RecorderServer();
        server.start();
        SessionManager.initialize("YOUR_APP_KEY", false);
        await(() -> !manager.settingsFetching);
        // The failure is expected in the debug preferences' events string, and no settings are
        // cached.
        assertTrue(prefs("uxcamDebug").getString("events", "").contains("verificationFailed"));
        assertNull(prefs("UXCamPreferences").getString("settings", null));
    }

    @Test
    public void settingsAnswerNot200EndsFetchWithoutSettings() throws Exception {
        // A key other than the server's: the fetch still ends, nothing is cached, no session id is
        // set, and sessionStartEvent is logged anyway.
        SessionManager.initialize("other-key", false);
        await(() -> !manager.settingsFetching);
        assertNull(prefs("UXCamPreferences").getString("settings", null));
        assertNull(manager.getRecorder().sessionId);
        assertTrue(TouchSessionRecorder.getInstance().events.contains(UxRecorder.sessionStartEvent));
    }

    private static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and event times are both now, with meta state 0; sent through the decor view so it
        // takes the window's touch path.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void screensAndTouchesGoIntoTheSessionFile() throws Exception {
        // No server address is set for this test, so it checks only the file written locally.
        System.clearProperty(HttpClient.URL_PROPERTY);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.sleep(20);
        touch(splash.get(), MotionEvent.ACTION_DOWN, 10, 20);
        touch(splash.get(), MotionEvent.ACTION_UP, 10, 20);
        // Idling a second lets the gesture detector's double-tap timeout pass, so the tap is
        // confirmed and recorded as an action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        // Stopping both screens ends the session, which is written as exactly one .usid file
        // holding both screens.
        splash.pause().stop();
        other.pause().stop();
        File[] files = new File(AppUtils.getDeviceDirectory()).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".usid"));
        JSONArray screens = new JSONObject(new String(Files.readAllBytes(files[0].toPath()))).getJSONArray("timeline");
        assertEquals(2, screens.length());
        JSONObject first = screens.getJSONObject(0);
        assertEquals("SplashActivity", first.getString("an"));
        assertEquals("Activity", screens.getJSONObject(1).getString("an"));
        // The first stored touch starts at (10, 20) and its first child is the lift.
        JSONArray touch = first.getJSONArray("cor").getJSONArray(0);
        assertEquals(10, touch.getInt(0));
        assertEquals(20, touch.getInt(1));
        assertEquals(0, touch.getInt(4));
        assertEquals(MotionEvent.ACTION_UP, touch.getJSONArray(6).getJSONArray(0).getInt(0));
        assertEquals("tap", first.getJSONArray("screenActions").getJSONObject(0).getString("name"));
    }

    @Test
    public void endedSessionIsVerified() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits for the settings answer so the session has an id before the screen stops.
        await(() -> !manager.settingsFetching);
        splash.pause().stop();
        SessionData session = lastSession();
        // Verification is done once the session is no longer uploading; its file then carries the
        // server's id, and its s3 key ends in that id plus .usid.
        await(() -> !session.isUploading());
        assertEquals(session.sessionId + ".session", session.file.getName());
        assertTrue(session.file.exists());
        assertTrue(session.s3.getString("key").endsWith(session.sessionId + ".usid"));
        assertTrue(TouchSessionRecorder.getInstance().events.contains(UxRecorder.sessionStartEvent));
    }

    @Test
    public void verificationWithStatusFalseLeavesSessionWaiting() throws Exception {
        // With a key the server was not made for, the ended session stays queued as uploading,
        // without an id, under its .usid name.
        SessionManager.initialize("other-key", false);
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        SessionData session = lastSession();
        awaitRequests();
        assertTrue(session.isUploading());
        assertNull(session.sessionId);
        assertTrue(session.file.getName().endsWith(".usid"));
    }
}
