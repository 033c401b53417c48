// Stand-in for Google Mobile Ads AdListener (not on Maven Central): the ad-closed callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
