/*
 * Checks that the recorder merges a repeat visit only into the most recent screen, with names
 * compared regardless of case, and logs a new entry otherwise.
 */
package app.timeline;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchSessionRecorderTest {

    @Test
    public void onlyTheLatestScreenContinuesUnderTheSameName() {
        Context context = RuntimeEnvironment.getApplication();
        // The recorder is a shared instance, so it is reset before screens are counted.
        TouchSessionRecorder.getInstance().reset();
        TouchSessionRecorder recorder = TouchSessionRecorder.getInstance();
        recorder.trackScreen(context, "Main");
        recorder.trackScreen(context, "main");
        assertEquals(1, recorder.screens.size());
        recorder.trackScreen(context, "Login");
        recorder.trackScreen(context, "Main");
        assertEquals(3, recorder.screens.size());
    }
}
