/*
 * Loads one interstitial ad at a time and shows it over a held activity. loadAds resets the flags
 * and requests an ad for the stored unit id. On success it caches the ad and attaches callbacks
 * that forward events to the optional listener and log impression and click analytics; on failure
 * it sets isAdLoadFail. showInterstitial shows the cached ad if there is one, and a dismissal or
 * failed show drops it, so each load serves at most one show. loadAds(String) does the same for an
 * explicit unit id but makes no listener calls and logs nothing.
 */
package eco.com.util.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import e.a.a.a.AnalyticsManager;

import eco.com.util.ManagerEvents;

public class InterstitialAdsManager {

    private InterstitialAd interstitialAd;
    private Activity activity;
    private String ID_ADS = "";
    private InterstitialAdListener listener;
    /**
     * Records that the last load succeeded. It isn't cleared when the ad is shown and dropped, so
     * it can be true while showInterstitial has nothing to show.
     */
    private boolean isLoaded = false;
    /**
     * Both flags are false while a load is pending or before any load has started.
     */
    private boolean isAdLoadFail = false;

    public InterstitialAdsManager(Activity activity, String idAds) {
        this.activity = activity;
        this.ID_ADS = idAds;
    }

    public InterstitialAdsManager(Activity activity, String ID_ADS, InterstitialAdListener listener) {
        this.activity = activity;
        this.ID_ADS = ID_ADS;
        this.listener = listener;
    }

    /**
     * The constructors without an id leave ID_ADS at its initial value. setID_ADS must supply the
     * unit before the no-argument loadAds runs, or loadAds(String) must be used instead.
     */
    public InterstitialAdsManager(Activity activity) {
        this.activity = activity;
    }

    public InterstitialAdsManager(Activity activity, InterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public boolean isAdLoadFail() {
        return isAdLoadFail;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void loadAds() {
        // The flags are reset first, so callers polling them during a new load don't see the
        // previous result.
        isLoaded = false;
        isAdLoadFail = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity,
                ID_ADS,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                        // The failure flag is set before the listener runs, so a listener that
                        // reads isAdLoadFail already sees true.
                        isAdLoadFail = true;
                        if (listener != null) {
                            listener.onAdFailedToLoad(loadAdError);
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The flag and the cached ad are set before listener.onAdLoaded, so a
                        // listener may call showInterstitial from there.
                        isLoaded = true;
                        interstitialAd = ad;
                        if (listener != null) {
                            listener.onAdLoaded(ad);
                        }
                        interstitialAd.setOnPaidEventListener(adValue -> {});
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                // Click and impression logging run for every ad loaded through
                                // this method, whether or not a listener is set.
                                AnalyticsManager.getInstance().logEvent(ManagerEvents.adClickInter());

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The ad is dropped on dismissal so showInterstitial can't show
                                // the spent ad again. A new loadAds is needed.
                                interstitialAd = null;
                                if (listener != null) {
                                    listener.onAdDismissedFullScreenContent();
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                if (listener != null) {
                                    listener.onAdFailedToShowFullScreenContent(adError);
                                }
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                                // Each impression is logged twice, once as the interstitial event
                                // and once under the all-formats total.
                                AnalyticsManager.getInstance().logEvent(ManagerEvents.adshowInter());
                                AnalyticsManager.getInstance().logEvent(ManagerEvents.adshowAll());

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                if (listener != null) {
                                    listener.onAdShowedFullScreenContent();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Changes the activity used by the next show and by later loads. An ad that is already cached
     * is kept.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setID_ADS(String ID_ADS) {
        this.ID_ADS = ID_ADS;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showInterstitial() {
        // Does nothing when no ad is cached, whether no load has finished, the load failed, or the
        // ad was already shown.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
    }


    /**
     * Uses the given unit id without storing it in ID_ADS. The callbacks attached here only clear
     * the cached ad, so ads loaded this way produce no listener events or analytics.
     */
    public void loadAds(String idAds) {
        isLoaded = false;
        isAdLoadFail = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity,
                idAds,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        isAdLoadFail = true;
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        isLoaded = true;
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }
                });
    }
}
