/*
 * Loads and shows a full-screen app-open ad whenever the whole app returns to the foreground. The
 * constructor registers this object for per-activity callbacks, which keep currentActivity
 * pointing at the last started or resumed activity, and for process-level ON_START and ON_STOP. On
 * ON_START it skips a fixed set of activities and any user whose billing state is set.
 * showAdIfAvailable then either shows the cached ad, hands it to a registered observer, or starts
 * fetchAd. A cached ad expires after four hours and is dropped after one show or failed show, and
 * a new load then starts at once.
 */
package eco.com.util.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.ProxyBillingActivity;
import com.eco.inappbilling.data.AppPreference;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import eco.com.cross.CrossActivity;
import eco.com.fastchargerlite.DoneActivity;
import eco.com.fastchargerlite.FloatActivity;
import eco.com.fastchargerlite.MainActivity;
import eco.com.fastchargerlite.MyApplication;
import eco.com.fastchargerlite.PurchaseActivity;
import eco.com.fastchargerlite.SettingsActivity;
import eco.com.fastchargerlite.SplashActivity;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * This flag is static, so every AppOpenManager instance shares it. It is set when an ad
     * actually appears and cleared on dismissal, and it blocks a second show in between.
     */
    private static boolean isShowingAd = false;
    private final MyApplication application;
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds of the last successful load. It is read only by the age check.
     */
    private long loadTime = 0;
    private boolean isBackground = false;
    /**
     * Holds the settings activity whose own ads were hidden for the app-open ad, so the dismissal
     * handler can restore them.
     */
    private Activity activityShowAdsOpen = null;
    private AppOpenManagerObserver appOpenManagerObserver = null;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * With numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms. An ad loaded 14,399,999 ms ago
     * still passes, while one loaded exactly 14,400,000 ms ago fails.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void fetchAd() {
        // Returns at once when a fresh ad is cached, so repeated calls never replace a usable ad.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        // The ad and its timestamp are stored before onFetchFinished runs, so an
                        // override can call isAdAvailable or showAdIfAvailable from there and see
                        // the new ad.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        onFetchFinished(true);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        onFetchFinished(false);
                    }
                };
        AdRequest request = getAdRequest();
        // The load uses the application as context and portrait orientation, and its result
        // arrives later through loadCallback.
        AppOpenAd.load(
                this.application, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Called when a load started by fetchAd ends, loaded or not. Nothing to do here; a subclass
     * that waits for the ad overrides it.
     */
    protected void onFetchFinished(boolean loaded) {
    }

    /**
     * Called when a shown ad is dismissed or fails to show. Nothing to do here; a subclass that
     * waits for the ad overrides it.
     */
    protected void onAdClosed() {
    }

    /**
     * While an observer is registered, it is handed the ad to show and told when the app stops.
     */
    public void registerObserver(AppOpenManagerObserver observer) {
        // Only one observer is kept: registering another replaces the first.
        this.appOpenManagerObserver = observer;
    }

    public void unregisterObserver() {
        this.appOpenManagerObserver = null;
    }

    public AppOpenManagerObserver getAppOpenManagerObserver() {
        return appOpenManagerObserver;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public boolean isAdAvailable() {
        // True only for a non-null ad loaded under four hours ago. The show callbacks null out a
        // dismissed or failed ad, so that case also returns false.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public boolean isBackground() {
        return isBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so it follows whichever activity came
        // forward last.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared whichever activity is destroyed. It stays null until another
        // activity starts or resumes.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        isBackground = false;

        // Returns without showing or loading when the foreground activity is one of these types,
        // including the ads SDK's own AdActivity and the billing proxy activity. A null
        // currentActivity matches none of them, so it continues.
        if (this.currentActivity instanceof SplashActivity
                || this.currentActivity instanceof MainActivity
                || this.currentActivity instanceof FloatActivity
                || this.currentActivity instanceof PurchaseActivity
                || this.currentActivity instanceof DoneActivity
                || this.currentActivity instanceof CrossActivity
                || this.currentActivity instanceof AdActivity
                || this.currentActivity instanceof CrossAdsFullActivity
                || this.currentActivity instanceof ProxyBillingActivity
        )
            return;

        // When the billing state is true nothing happens, not even a load. Otherwise the cached ad
        // is shown, or a new one is fetched.
        if (AppPreference.getInstance(this.application.getApplicationContext()).getStateBilling()) {
        } else {
            showAdIfAvailable();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // isBackground is set before the observer is told, so an observer that reads it inside
        // lifecycleStop already sees true.
        isBackground = true;
        if (appOpenManagerObserver != null) {
            appOpenManagerObserver.lifecycleStop();
        }
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }

    public void showAdIfAvailable() {
        // Both checks must pass: no app-open ad on screen and a cached ad under four hours old.
        // Otherwise the else branch calls fetchAd, which itself returns early if the only reason
        // for skipping was isShowingAd.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // A shown ad can't be reused. It is dropped before fetchAd, whose
                            // early return would otherwise keep the spent ad.
                            appOpenAd = null;
                            isShowingAd = false;

                            if (activityShowAdsOpen != null && activityShowAdsOpen instanceof SettingsActivity) {
                                // After 500 ms the settings activity whose ads were hidden gets
                                // showAds, and the reference is cleared inside that delayed task.
                                new Handler()
                                        .postDelayed(
                                                () -> {
                                                    ((SettingsActivity) activityShowAdsOpen).showAds();
                                                    activityShowAdsOpen = null;
                                                },
                                                500
                                        );

                            }
                            // The next load starts before onAdClosed, so an overriding subclass
                            // runs with a load already in flight.
                            fetchAd();
                            onAdClosed();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed ad can't be shown again either: drop it and load another.
                            appOpenAd = null;
                            fetchAd();
                            onAdClosed();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // isShowingAd is set here, when the ad appears, and not when show is
                            // called.
                            isShowingAd = true;

                            // Hides the settings screen's own ads while the app-open ad covers it,
                            // and remembers that activity for the dismissal handler.
                            if (currentActivity instanceof SettingsActivity) {
                                activityShowAdsOpen = currentActivity;
                                ((SettingsActivity) currentActivity).hideAds();
                            }
                            if (appOpenManagerObserver != null) {
                                appOpenManagerObserver.lifecycleShowAd();
                            }
                        }
                    };
            // The callback is attached before either branch below, so dismissal and failure
            // handling apply whether the observer or this method shows the ad.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // With an observer registered, showing is left to it: it receives the ad and this
            // manager. Without an observer, the ad is shown over currentActivity.
            if (appOpenManagerObserver != null) {
                appOpenManagerObserver.lifecycleStart(appOpenAd, this);
            } else {
                appOpenAd.show(currentActivity);
            }

        } else {
            fetchAd();
        }
    }
}
