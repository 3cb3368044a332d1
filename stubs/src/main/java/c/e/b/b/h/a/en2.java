// Stand-in for the mobile-ads SDK's task that tells an init-complete listener the settings manager's status.
package c.e.b.b.h.a;

import c.e.b.b.a.x.c_2;

public class en2 implements Runnable {
    private final cn2 manager;
    private final c_2 listener;

    public en2(cn2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.a());
    }
}
