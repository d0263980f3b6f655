/*
 * Each call to mediationAdsAdmob builds a new banner AdView for the stored ad unit id, makes it
 * the layout's only child and starts loading it. The listener shows the layout when the ad loads
 * and hides it when loading fails, so the layout's visibility follows the last load.
 */
package eco.com.util;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads an AdMob banner into the given layout, and hides the layout when no ad comes.
 */
public class BannerAdsUtils {

    private final Activity activity;
    private final RelativeLayout layoutAds;
    /**
     * Empty until setAdmobId runs, and read once per mediationAdsAdmob call, so the id must be set
     * before that call.
     */
    private String admobId = "";

    public BannerAdsUtils(Activity activity, RelativeLayout layoutAds) {
        this.activity = activity;
        this.layoutAds = layoutAds;
    }

    public void setAdmobId(String admobId) {
        this.admobId = admobId;
    }

    public void mediationAdsAdmob() {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(admobId);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layoutAds.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                layoutAds.setVisibility(View.GONE);
            }
        });
        // Drops the banner from any earlier call, so repeated calls never stack banners in the
        // layout.
        layoutAds.removeAllViews();
        layoutAds.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
