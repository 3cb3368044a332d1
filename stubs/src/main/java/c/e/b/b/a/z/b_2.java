// Stand-in for the mobile-ads SDK's interstitial load callback: a(error) failed, b(ad) loaded (the ad is a c.e.b.b.a.z.a_2).
package c.e.b.b.a.z;

import c.e.b.b.a.m;

public abstract class b_2 {
    public abstract void a(m loadAdError);

    /**
     * Takes an Object, where the SDK's load callback is typed to the interstitial ad.
     */
    public abstract void b(Object ad);
}
