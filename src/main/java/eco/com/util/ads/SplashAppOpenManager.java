package eco.com.util.ads;

import com.eco.inappbilling.data.AppPreference;

import eco.com.fastchargerlite.MyApplication;

/**
 * The splash screen's app-open ad. It loads and shows through AppOpenManager, but only when the
 * splash asks for it, and tells the splash when it is done so the splash can move on. Returns to
 * the foreground are left to the application's AppOpenManager.
 */
public class SplashAppOpenManager extends AppOpenManager {

    private final MyApplication application;
    private Runnable onDone;

    public SplashAppOpenManager(MyApplication application) {
        super(application);
        this.application = application;
    }

    /**
     * Shows the ad (a cached one, or one loaded now) over the activity in front, then runs onDone
     * once it is dismissed; runs onDone straight away for a paid user, and as soon as the load
     * fails or the ad cannot be shown.
     */
    public void showAdIfAvailable(Runnable onDone) {
        // A paid user gets no ad, so the splash continues at once without loading one.
        if (AppPreference.getInstance(application).getStateBilling()) {
            onDone.run();
            return;
        }
        // This is set before showing or fetching, because the callbacks below do nothing while
        // onDone is null.
        this.onDone = onDone;
        if (isAdAvailable()) {
            showAdIfAvailable();
        } else {
            fetchAd();
        }
    }

    /**
     * Unlike AppOpenManager, shows nothing when the app returns to the foreground.
     */
    @Override
    public void onStart() {
        // This only records that the app is in front; the ad is shown only through
        // showAdIfAvailable(Runnable).
        setBackground(false);
    }

    /**
     * AppOpenManager falls back to fetchAd when it cannot show the cached ad because another
     * app-open ad is on screen; with an ad cached nothing would load, so the splash moves on.
     */
    @Override
    public void fetchAd() {
        if (isAdAvailable()) {
            done();
        } else {
            super.fetchAd();
        }
    }

    @Override
    protected void onFetchFinished(boolean loaded) {
        // A fetch that nobody is waiting on, or that finishes after the splash moved on, shows
        // nothing.
        if (onDone == null) {
            return;
        }
        if (loaded) {
            showAdIfAvailable();
        } else {
            done();
        }
    }

    @Override
    protected void onAdClosed() {
        done();
    }

    private void done() {
        // onDone is cleared before it runs, so a late close or fetch result cannot move the splash
        // on twice.
        Runnable callback = onDone;
        onDone = null;
        if (callback != null) {
            callback.run();
        }
    }
}
