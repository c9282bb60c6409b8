// Stand-in for the ads SDK (not served here): no real ads, no network.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
