package eco.com.util.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * A screen that shows AppOpenManager's app-open ad itself while it is registered with
 * AppOpenManager.registerObserver.
 */
public interface AppOpenManagerObserver {

    /**
     * The app came back to the foreground with an ad ready: the observer shows it.
     */
    void lifecycleStart(AppOpenAd ad, AppOpenManager appOpenManager);

    /**
     * The ad is on screen.
     */
    void lifecycleShowAd();

    /**
     * The app went to the background.
     */
    void lifecycleStop();
}
