/*
 * Drives MainActivity, SplashActivity and the application's ad managers under Robolectric. The
 * tests cover the battery gauge, the optimize run with its consent and permission gates, the
 * ongoing notification, unplug behaviour and header navigation. Each test starts from the
 * unoptimized device that setUp configures. Every activity controller built is kept in one list,
 * so tearDown can take them all down and clear sticky EventBus events before the next test.
 * Broadcasts and background work are awaited by polling with waitFor, which steps the paused main
 * looper forward while real time passes.
 */
package eco.com.fastchargerlite;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import eco.com.util.HawkHelper;
import eco.com.util.ads.AppOpenManager;
import eco.com.util.ads.InterstitialAdListener;
import eco.com.util.ads.InterstitialAdsManager;
import eco.com.view.circlewaterwave.CircleWaterWaveView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private ContentResolver resolver;
    /**
     * Every controller a test builds, the splash included, in build order; tearDown walks it, and
     * the notification-extra test reads the splash from index 0.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // A phone that is not optimized: auto-rotate on, automatic brightness, Bluetooth on.
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        // Automatic mode at level 200, so the run's switch to manual mode at level 0 shows up as a
        // change in the test that checks it.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Write-settings is granted by default; the permission tests revoke it after setUp.
        setCanWrite(true);
        // ButterKnife re-enables clicks by a post that an earlier test's end may have dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy in lifecycle order, so nothing a test started keeps running into
        // the next test.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        // Sticky events stay on the default bus across tests, so one test's posted state would
        // otherwise reach the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Grants or denies the write-settings app op for this app's uid and package; MODE_ERRORED is
     * the denied state.
     */
    private void setCanWrite(boolean allowed) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Stores true under the "Acept" key in the SETTINGS preferences. With it set, tests tap
     * optimize without meeting the consent dialog that the first optimize test has to answer.
     */
    private void accept() {
        app.getSharedPreferences("SETTINGS", 0).edit().putBoolean("Acept", true).commit();
    }

    /**
     * Builds MainActivity with the given intent through resume and runs queued main-thread work.
     */
    private ActivityController<MainActivity> startMain(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controllers.add(controller);
        // The empty loop after this idle pops every queued activity start the launch caused. A
        // later nextStarted() then sees only starts from the test's own actions.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return controller;
    }

    private MainActivity startMain() {
        return startMain(new Intent(app, MainActivity.class)).get();
    }

    /** Starts the splash screen and returns the intent it opens MainActivity with. */
    private Intent startSplash(Intent intent) {
        // Added to the shared list first when it is the test's first build, which is what lets a
        // test read the splash back at index 0.
        controllers.add(Robolectric.buildActivity(SplashActivity.class, intent).setup());
        shadowOf(Looper.getMainLooper()).idle();
        // Taking the start off the queue keeps a following startMain or nextStarted from seeing it
        // again.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /**
     * Polls for up to 15 s of wall-clock time. Each round sleeps 10 ms so background threads
     * progress, then advances the paused main looper by 20 ms so delayed posts come due. The
     * timeout fails the test with "timed out" rather than hanging it.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Sends the battery broadcast and waits until the main screen has drawn its level. */
    private void battery(MainActivity activity, int level, int plugged, int status) throws InterruptedException {
        // Scale 100 makes the level a percentage, so the gauge's progress should equal it.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        // Waiting on the gauge instead of idling once also covers handling that finishes later. If
        // the gauge already shows the sent level, this returns at once without waiting for the
        // broadcast.
        waitFor(() -> activity.circleWaterWaveView.getProgress() == level);
    }

    /**
     * Pops the next started activity and returns its class name, or null when nothing was started;
     * each call consumes one start.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashOpensMainHandingOnTheNotificationExtra() {
        // The launcher intent must resolve to the splash; the notification extra is added with its
        // own name as value.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("EXTRA_NOTIFICATION", "EXTRA_NOTIFICATION");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Intent main = startSplash(launch);
        // The plain launch carries no action on to MainActivity, unlike the notification action's
        // "optimizeNoti" in a later test.
        assertNull(main.getAction());
        assertTrue(((SplashActivity) controllers.get(0).get()).isFinishing());
        assertTrue(startMain(main).get().isNotiOptimizeClick);
    }

    @Test
    public void gaugeShowsLevelAndTimeLeftWhileCharging() throws InterruptedException {
        MainActivity activity = startMain();
        battery(activity, 45, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        // No charging speed recorded yet: no time left.
        assertEquals("", ReflectionHelpers.getField(activity.circleWaterWaveView, "mTimeLeftValue"));

        // 90 s per level step, 55 steps to go: 4,950 s = 1 h 22 min.
        HawkHelper.setChargingSpeed(90000f);
        // Speed and index are stored before the next broadcasts, so the gauge uses them on its
        // next update.
        HawkHelper.setChargingSpeedIndex(10);
        // 46 and then back to 45, because battery() returns at once when the gauge already shows
        // the level; two real changes make sure the new speed has been drawn.
        battery(activity, 46, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(activity, 45, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("Time left", ReflectionHelpers.getField(activity.circleWaterWaveView, "mTimeLeftText"));
        // 4,950 s is 82.5 min, and the shown value is 1h 22m, so the part of a minute is dropped
        // rather than rounded up.
        assertEquals("1h 22m", ReflectionHelpers.getField(activity.circleWaterWaveView, "mTimeLeftValue"));

        // Discharging clears the estimate even though the broadcast still reports AC plugged.
        battery(activity, 44, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("", ReflectionHelpers.getField(activity.circleWaterWaveView, "mTimeLeftValue"));
    }

    @Test
    public void optimizeAsksConsentThenRunsEveryStepAndOpensDone() throws InterruptedException {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        // A second installed package gives the run something to act on; the shadow ActivityManager
        // records the package whose background processes were killed.
        shadowOf(app.getPackageManager()).installPackage(other);
        MainActivity activity = startMain();

        // No consent is stored in this test, so the first tap shows the dialog, and declining
        // leaves no run.
        activity.btnOptimizeBG.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isOptimizing);

        activity.btnOptimizeBG.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isOptimizing);
        // By the time the run is under way, the other app's background processes have been killed.
        assertEquals("com.example.other", shadowOf(app.getSystemService(ActivityManager.class)).getBackgroundPackage());

        // Polling with nextStarted pops every start queued meanwhile, so only the arrival of
        // DoneActivity ends the wait.
        waitFor(() -> DoneActivity.class.getName().equals(nextStarted()));
        assertFalse(activity.isOptimizing);
        // Each value setUp put in place is now flipped: rotation off, Bluetooth off, manual
        // brightness at 0.
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("DONE", activity.btnOptimize.getText().toString());
        // HawkHelper's rate count is 1 after this single completed run.
        assertEquals(1, HawkHelper.getKeyCountRate());

        // Once optimized a tap only says so.
        activity.btnOptimizeBG.performClick();
        assertEquals(app.getString(R.string.optimized), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isOptimizing);
    }

    @Test
    public void optimizeAsksWriteSettingsPermissionFirst() {
        // Consent is given but write-settings is denied, with the rotation and brightness steps
        // left as they are.
        accept();
        setCanWrite(false);
        ActivityController<MainActivity> controller = startMain(new Intent(app, MainActivity.class));
        MainActivity activity = controller.get();

        activity.btnOptimizeBG.performClick();
        assertFalse(activity.isOptimizing);
        // The tap sends the user to the system's write-settings screen instead of starting the
        // run, and explains why in a toast.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(app.getString(R.string.ask_permission), ShadowToast.getTextOfLatestToast());
        // Back from the settings screen with the permission granted: the run starts.
        setCanWrite(true);
        // A pause and resume is enough for the pending run to start once the permission is
        // granted; no second tap is needed.
        controller.pause().resume();
        assertTrue(activity.isOptimizing);
    }

    @Test
    public void optimizeWithoutRotationAndBrightnessNeedsNoPermission() {
        accept();
        setCanWrite(false);
        // Only Bluetooth and the other steps remain, none of which writes system settings, so
        // write-settings being denied does not matter.
        HawkHelper.setRotate(false);
        HawkHelper.setBrightness(false);
        MainActivity activity = startMain();
        activity.btnOptimizeBG.performClick();
        assertTrue(activity.isOptimizing);
        // No settings screen or other activity was opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notificationOffersOptimizeAndOpensTheApp() throws Exception {
        accept();
        MainActivity activity = startMain();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        // Starting MainActivity on an unoptimized phone with consent given leaves the optimize
        // notification posted under MyApplication's id. It is flagged ongoing, so the user cannot
        // swipe it away.
        Notification notification = shadowOf(notificationManager).getNotification(MyApplication.ID_NOTIFICATION_OPTIMIZE);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(app.getString(R.string.noti_not_optimized), notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent wrapped in the PendingIntent. Tapping the body goes
        // through the splash with the extra that the first test follows to MainActivity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("EXTRA_NOTIFICATION", open.getStringExtra("EXTRA_NOTIFICATION"));

        // MainActivity in front: the action optimizes it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        // Reporting MainActivity as the top task makes the action act on the open screen instead
        // of launching anything.
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        // Sending the first action runs its PendingIntent; the effect comes asynchronously, hence
        // waitFor.
        notification.actions[0].actionIntent.send();
        waitFor(() -> activity.isOptimizing);
    }

    @Test
    public void notificationActionInBackgroundGoesThroughSplash() throws Exception {
        accept();
        // The notification is posted directly, with no MainActivity and no task list, so the
        // action finds the app in the background.
        MyApplication.showNotificationOptimize();
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(MyApplication.ID_NOTIFICATION_OPTIMIZE);
        notification.actions[0].actionIntent.send();
        // Peek instead of get, so the intent stays queued for the next line to take.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent splashIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        Intent main = startSplash(splashIntent);
        // The splash hands the action on, and MainActivity started with it is already optimizing.
        assertEquals("optimizeNoti", main.getAction());
        assertTrue(startMain(main).get().isOptimizing);
    }

    /** Puts an ad in the manager's cache as a finished load does; showing it fails if so told. */
    private static void cacheAppOpenAd(AppOpenManager ads, boolean failsToShow) {
        // The fake ad keeps the callback it is given, so show() can report failure through it.
        // When not told to fail, show() does nothing, so the ad never reports opening or closing.
        ReflectionHelpers.setField(ads, "appOpenAd", new AppOpenAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                if (failsToShow) {
                    callback.onAdFailedToShowFullScreenContent(null);
                }
            }
        });
        // A load time of now marks the ad as freshly loaded, as a real load would.
        ReflectionHelpers.setField(ads, "loadTime", System.currentTimeMillis());
    }

    @Test
    public void splashMovesOnWhenAnotherAppOpenAdIsOnScreen() {
        // The splash has its own ad cached while the application's app-open ad is showing.
        AppOpenManager splashAds = ((MyApplication) app).getSplashAppOpenManager();
        cacheAppOpenAd(splashAds, false);
        // isShowingAd is static and shared by every manager, so setting it makes the splash see
        // another ad on screen. The finally resets it because static fields outlive the test.
        ReflectionHelpers.setStaticField(AppOpenManager.class, "isShowingAd", true);
        try {
            // Passing means the splash opened MainActivity, which startSplash checks, without ever
            // showing its own cached ad.
            startSplash(new Intent(app, SplashActivity.class));
        } finally {
            ReflectionHelpers.setStaticField(AppOpenManager.class, "isShowingAd", false);
        }
    }

    @Test
    public void appOpenAdThatFailsToShowIsDropped() {
        AppOpenManager ads = ((MyApplication) app).getAppOpenManager();
        cacheAppOpenAd(ads, true);
        // onStart shows the cached ad. Because the fake reports failure inside show(), the cache
        // must already be empty when onStart returns.
        ads.onStart();
        assertFalse(ads.isAdAvailable());
    }

    @Test
    public void interstitialThatFailsToShowStillOpensDone() throws InterruptedException {
        accept();
        MainActivity activity = startMain();
        activity.btnOptimizeBG.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The run's interstitial loaded after all; showing it fails, as the ads SDK reports later.
        InterstitialAdsManager ads = ReflectionHelpers.getField(activity, "interstitialAdsManager");
        // The manager's listener is read before the fake is swapped in, so the fake's show() can
        // call the activity's own listener back.
        InterstitialAdListener listener = ReflectionHelpers.getField(ads, "listener");
        ReflectionHelpers.setField(activity, "isAdLoadFalse", false);
        ReflectionHelpers.setField(ads, "isLoaded", true);
        ReflectionHelpers.setField(ads, "interstitialAd", new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void setOnPaidEventListener(OnPaidEventListener paidListener) {
            }

            @Override
            public void show(Activity shownOver) {
                // Posting the failure makes it arrive after show() returns, on a later looper turn
                // that waitFor's idling delivers.
                new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToShowFullScreenContent(null));
            }
        });
        waitFor(() -> DoneActivity.class.getName().equals(nextStarted()));
        // After the failure, the app-wide interstitial-showing flag is back to false.
        assertFalse(MyApplication.isInterShow);
    }

    /**
     * Counts threads whose current stack contains CircleWaterWaveView.run. Threads left by earlier
     * tests count too, so the test compares before and after instead of expecting one.
     */
    private static int gaugeThreads() {
        int threads = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(CircleWaterWaveView.class.getName()) && frame.getMethodName().equals("run")) {
                    threads++;
                }
            }
        }
        return threads;
    }

    @Test
    public void gaugeMovedWithinOneFrameKeepsOneAnimationThread() throws InterruptedException {
        CircleWaterWaveView gauge = startMain().circleWaterWaveView;
        // The sleeps give the drawing thread time to start, and any extra thread time to appear,
        // before counting.
        Thread.sleep(100);
        int before = gaugeThreads();
        ViewGroup parent = (ViewGroup) gauge.getParent();
        // Removing and re-adding in the same turn detaches and reattaches the view with no frame
        // in between; the thread count must stay the same.
        parent.removeView(gauge);
        parent.addView(gauge);
        Thread.sleep(100);
        assertEquals(before, gaugeThreads());
    }

    @Test
    public void unplugResetsTheButtonOrExits() throws InterruptedException {
        // An optimized phone with restore-on-unplug off: unplugging keeps DONE.
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        HawkHelper.setRestoreUnplug(false);
        MainActivity activity = startMain();
        assertEquals("DONE", activity.btnOptimize.getText().toString());
        // Each unplug follows a charging broadcast so the plug state really changes. The levels
        // rise by one each time so battery() sees a new progress and waits for it.
        battery(activity, 50, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(activity, 51, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals("DONE", activity.btnOptimize.getText().toString());

        // With restore-on-unplug set, the button goes back to OPTIMIZE.
        HawkHelper.setRestoreUnplug(true);
        battery(activity, 52, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(activity, 53, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(app.getString(R.string.optimize_start), activity.btnOptimize.getText().toString());
        // Restoring alone does not close the screen.
        assertFalse(activity.isFinishing());

        // Exit-on-unplug closes the main screen.
        HawkHelper.setExitUnplug(true);
        battery(activity, 54, BatteryManager.BATTERY_PLUGGED_USB, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(activity, 55, 0, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void headerButtonsOpenTheirScreens() {
        MainActivity activity = startMain();
        // Ids and expected screens pair by index.
        int[] ids = {R.id.btnMenu, R.id.btn_settings, R.id.btnRemoveAds, R.id.btn_cross};
        Class<?>[] screens = {MenuActivity.class, SettingsActivity.class, PurchaseActivity.class,
                eco.com.cross.CrossActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted());
            // Idling lets ButterKnife's posted re-enable run, so the next button's click is not
            // swallowed by the debounce.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
