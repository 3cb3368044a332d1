// Stand-in for the mobile-ads SDK's fallback status source, used when initialization is unavailable for the session.
package c.e.b.b.h.a;

import c.e.b.b.a.x.b_2;

public class hn2 {
    private final cn2 manager;

    public hn2(cn2 manager) {
        this.manager = manager;
    }

    public b_2 a() {
        return new b_2(false, "Initialization unavailable for this session (SDK " + manager.b() + "); ad requests can be made at any time.");
    }
}
