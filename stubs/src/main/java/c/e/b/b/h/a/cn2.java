// Stand-in for the mobile-ads SDK's settings manager singleton: holds the init-complete listeners and the (local, no network) ads service, and tells the listeners the init status once the service has initialized.
package c.e.b.b.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import c.e.b.b.a.x.b_2;
import c.e.b.b.a.x.c_2;

public class cn2 {
    private static cn2 instance;

    /** Lock guarding d, e and a. */
    public final Object b = new Object();
    /** Listeners waiting for initialization to complete. */
    public final List<c_2> a = new ArrayList<>();
    /** Setup has started and not yet completed. */
    public boolean d;
    /** Setup has completed. */
    public boolean e;
    /** The ads service, created by d(Context). */
    public Service c_4;
    /** Fallback status source, set when initialization is unavailable for the session. */
    public hn2 h;
    private b_2 status;

    public static synchronized cn2 e() {
        if (instance == null) {
            instance = new cn2();
        }
        return instance;
    }

    /** The current initialization status (the fallback one when h is set; null before completion). */
    public b_2 a() {
        synchronized (b) {
            return h != null ? h.a() : status;
        }
    }

    /** Creates the ads service for the application, once. */
    public void d(Context context) {
        synchronized (b) {
            if (c_4 == null) {
                c_4 = new Service(context.getApplicationContext());
            }
        }
    }

    /** The SDK version string. */
    public String b() {
        return "20.1.1";
    }

    /** Init-complete callback registered with the service: marks setup done and tells every waiting listener. */
    public class a_2 {
        private final Handler handler;

        public a_2(Handler handler) {
            this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        }

        void a(final b_2 result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<c_2> waiting;
                    synchronized (b) {
                        status = result;
                        e = true;
                        d = false;
                        waiting = new ArrayList<>(a);
                        a.clear();
                    }
                    for (c_2 listener : waiting) {
                        listener.a(result);
                    }
                }
            });
        }
    }

    /** The local ads service: records what it is given and initializes without network. */
    public static class Service {
        public final Context context;
        public a_2 initCallback;
        public za requestSettings;
        public boolean initialized;
        public String launchId;
        public c.e.b.b.f.b_2<?> launchedFrom;

        Service(Context context) {
            this.context = context;
        }

        public void J0(a_2 callback) throws RemoteException {
            initCallback = callback;
        }

        public void W4(za settings) throws RemoteException {
            requestSettings = settings;
        }

        public void initialize() throws RemoteException {
            initialized = true;
            if (initCallback != null) {
                // Always reports ready with no adapter statuses; the SDK's status lists the state
                // of each adapter.
                initCallback.a(new b_2(true, "ready"));
            }
        }

        public void N6(String id, c.e.b.b.f.b_2<?> wrapped) throws RemoteException {
            launchId = id;
            launchedFrom = wrapped;
        }
    }
}
