/*
 * Sets up Hawk storage and the two app-open ad managers once per process, and offers static
 * helpers for the optimize notification. isOptimized compares live system settings with the steps
 * enabled in HawkHelper, and buildNotificationOptimize turns that answer into the notification
 * text. ChargeUtils.restore calls showNotificationOptimize after writing settings back, so the
 * text follows the change.
 */
package eco.com.fastchargerlite;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.orhanobut.hawk.Hawk;

import eco.com.util.HawkHelper;
import eco.com.util.ads.AppOpenManager;
import eco.com.util.ads.SplashAppOpenManager;

/**
 * Starts Hawk and the app-open ad managers, and keeps the app's ongoing notification, which says
 * whether the phone is optimized and offers an Optimize action.
 */
public class MyApplication extends Application {
    /**
     * PowerService passes this id to startForeground, so posting with it updates that same
     * foreground notification.
     */
    public static final int ID_NOTIFICATION_OPTIMIZE = 1;
    private static final String CHANNEL_OPTIMIZE = "optimize";

    // An interstitial is on screen.
    public static boolean isInterShow;
    // An optimization was asked for while the interstitial was on screen.
    public static boolean isOptimizeWhenAdsShow;

    private static MyApplication instance;

    public boolean splashShowing;
    private boolean startFromBroadcast;
    private AppOpenManager appOpenManager;
    private SplashAppOpenManager splashAppOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, because getAppContext and every static helper here read it.
        instance = this;
        // Runs in Application.onCreate, which comes before any activity or service of the app
        // starts.
        Hawk.init(this).build();
        appOpenManager = new AppOpenManager(this);
        splashAppOpenManager = new SplashAppOpenManager(this);
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    /**
     * Reads the device: true when every enabled setting-changing step (rotation, Bluetooth,
     * brightness) is in effect and at least one of them is enabled.
     */
    public static boolean isOptimized() {
        boolean rotate = HawkHelper.isRotate();
        boolean bluetooth = HawkHelper.isBlueTooth();
        boolean brightness = HawkHelper.isBrightness();
        // With no step enabled the phone is reported as not optimized, and no setting is read.
        if (!rotate && !bluetooth && !brightness) {
            return false;
        }
        ContentResolver resolver = getAppContext().getContentResolver();
        // The default 0 means an unreadable setting counts as rotation off.
        if (rotate && Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0) != 0) {
            return false;
        }
        if (bluetooth) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A device with no adapter counts as Bluetooth off.
            if (adapter != null && adapter.isEnabled()) {
                return false;
            }
        }
        if (brightness) {
            // Example: manual mode at brightness 10 fails because 10 is above MIN_BRIGHTNESS 0.
            // Automatic mode fails at any level, and an unreadable level defaults to 255 and
            // fails.
            if (Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
                    || Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255) > ChargeUtils.MIN_BRIGHTNESS) {
                return false;
            }
        }
        return true;
    }

    /**
     * The ongoing notification: tapping it opens the app with EXTRA_NOTIFICATION, its Optimize
     * action goes to MainActivity.OptimizeReceiver. PowerService starts in the foreground with it.
     */
    public static Notification buildNotificationOptimize() {
        Context context = getAppContext();
        // Channels exist only from Android O; creating a channel with an existing id is allowed,
        // so this runs on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_OPTIMIZE,
                    context.getString(R.string.noti_channel_optimize), NotificationManager.IMPORTANCE_LOW));
        }
        Intent openIntent = new Intent(context, SplashActivity.class);
        openIntent.putExtra("EXTRA_NOTIFICATION", "EXTRA_NOTIFICATION");
        PendingIntent openPendingIntent = PendingIntent.getActivity(context, 0, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Both intents use request code 0, but one is an activity and the other a broadcast, so
        // they do not replace each other.
        PendingIntent optimizePendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, MainActivity.OptimizeReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL_OPTIMIZE)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(isOptimized() ? R.string.noti_optimized : R.string.noti_not_optimized))
                .setContentIntent(openPendingIntent)
                .addAction(0, context.getString(R.string.noti_optimize), optimizePendingIntent)
                .setOngoing(true)
                .build();
    }

    public static void showNotificationOptimize() {
        NotificationManager notificationManager = (NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(ID_NOTIFICATION_OPTIMIZE, buildNotificationOptimize());
    }

    /**
     * SplashActivity sets this from the sticky StartActivityEvent when the notification's Optimize
     * action opened the app.
     */
    public boolean isStartFromBroadcast() {
        return startFromBroadcast;
    }

    public void setStartFromBroadcast(boolean startFromBroadcast) {
        this.startFromBroadcast = startFromBroadcast;
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public SplashAppOpenManager getSplashAppOpenManager() {
        return splashAppOpenManager;
    }
}
