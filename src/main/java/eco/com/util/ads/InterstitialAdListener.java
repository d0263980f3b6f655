/*
 * Holds the callbacks that InterstitialAdsManager forwards from the ads SDK, each an empty default
 * so a subclass overrides only the events it needs.
 */
package eco.com.util.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class InterstitialAdListener {

    public void onAdDismissedFullScreenContent() {
    }


    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }


    public void onAdShowedFullScreenContent() {
    }
}
