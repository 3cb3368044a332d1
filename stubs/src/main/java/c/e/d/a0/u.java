// Stand-in for the messaging library's received message: made from the message intent's extras.
// "from" is the sender, "gcm.notification.body" the notification body, every other extra is data.
package c.e.d.a0;

import android.os.Bundle;

import java.util.Map;
import java.util.TreeMap;

public class u {
    public static final String BODY = "gcm.notification.body";

    public final Bundle d;

    public u(Bundle extras) {
        d = extras == null ? new Bundle() : extras;
    }

    /** The data payload. */
    public Map<String, String> L() {
        Map<String, String> data = new TreeMap<>();
        for (String key : d.keySet()) {
            // Drops only these two keys; RemoteMessage.getData also leaves out keys starting with
            // google. or gcm., as well as collapse_key and message_type.
            if (!key.equals("from") && !key.equals(BODY)) {
                data.put(key, String.valueOf(d.get(key)));
            }
        }
        return data;
    }

    /** The notification, or null when the message carries none. */
    public Notification S() {
        String body = d.getString(BODY);
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        public final String a;

        Notification(String body) {
            a = body;
        }
    }
}
