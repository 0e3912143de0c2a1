// Stand-in for the ad SDK's ad listener; the stand-in view never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
