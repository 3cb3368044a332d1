// Stand-in for the audience-network ad SDK's common ad type: every ad (banner, interstitial, native) is an Ad, handed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
