// Stand-in for Google Mobile Ads' AdListener (play-services-ads, not served here), used by the
// native ad loader and the banner view.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
