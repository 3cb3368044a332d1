// Stand-in for the messaging library's auto-init task: run on the messaging executor, it asks for
// a registration token when auto-init is on.
package c.e.d.a0;

import com.google.firebase.messaging.FirebaseMessaging;

public class k implements Runnable {
    private final FirebaseMessaging.a_2 autoInit;

    public k(FirebaseMessaging.a_2 autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public void run() {
        if (autoInit.isEnabled()) {
            autoInit.requestToken();
        }
    }
}
