/*
 * Manages one shared interstitial ad: init creates the ad and its request builder and starts the
 * first load, and a listener loads the next ad after each close and retries a failed load once.
 * showInterstitialAd shows the ad when it is loaded; otherwise it shows a toast, starts a load and
 * calls the caller's callback at once, so the caller's flow continues either way. init must run
 * before showInterstitialAd, which reads the context that init stores.
 */
package eco.com.fastchargerlite;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialUtil {

    /**
     * Single instance created lazily by getShareIntance; every caller shares its ad, listener and
     * retry flag.
     */
    private static InterstitialUtil shareIntance;

    private final String InterstitiAdID = "YOUR_AD_UNIT_ID";
    private PublisherInterstitialAd interstitialAd;
    private AdCloseListener adcloseListener;
    public PublisherAdRequest.Builder publisherAdRequestBuilder;
    public String[] ggTestDevices;
    private boolean isReloaded = false;

    private Context context;

    /**
     * True only once an ad exists and has finished loading, so it is false before init.
     */
    private boolean canShowInterstitialAd(){
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public static InterstitialUtil getShareIntance() {
        if (shareIntance == null) {
            shareIntance = new InterstitialUtil();
        }
        return shareIntance;
    }

    private void loadInterstitial() {
        // Skips the request while a load is in progress or an ad is already ready, so calls from
        // close, failure and show do not stack loads.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            for (String ggTestDevice : ggTestDevices) {
                publisherAdRequestBuilder.addTestDevice(ggTestDevice);
            }
            PublisherAdRequest publisherAdRequest = publisherAdRequestBuilder.build();
            interstitialAd.loadAd(publisherAdRequest);
        }
    }


    public void init(Context parent) {
        context = parent;
        interstitialAd = new PublisherInterstitialAd(parent);
        interstitialAd.setAdUnitId(InterstitiAdID);
        publisherAdRequestBuilder = new PublisherAdRequest.Builder();
        ggTestDevices = parent.getResources().getStringArray(R.array.google_test_device);

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The caller's callback runs before the next ad starts loading.
                if (adcloseListener != null) {
                    adcloseListener.onAdClose();
                }
                loadInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // retry only once until the next successful show
                if(!isReloaded) {
                    isReloaded = true;
                    loadInterstitial();
                }
            }
        });

        loadInterstitial();
    }

    public void showInterstitialAd(AdCloseListener adCloseListener) {
        boolean isLoaded = canShowInterstitialAd();
        if (isLoaded) {
            // Clears the retry flag so that a failed load after this show may retry once more.
            isReloaded = false;
            this.adcloseListener = adCloseListener;
            interstitialAd.show();

        }
        else{
            Toast.makeText(context,context.getString(R.string.current_not_ads),Toast.LENGTH_SHORT).show();
            loadInterstitial();
            // Called at once so the caller continues even though no ad was shown.
            adCloseListener.onAdClose();
        }
    }


    public interface AdCloseListener {
        void onAdClose();
    }

}
