/*
 * Changes device settings to save power while charging and undoes them later. clearMem kills other
 * apps' background processes. offRotate, offBluetooth and reduceBrightness each record the
 * original value in static fields the first time they change something. restore writes those
 * values back, resets the fields to their sentinels and refreshes the app's ongoing notification.
 * Because the records are static, every caller in the process shares them, and they last only as
 * long as the process.
 */
package eco.com.fastchargerlite;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

/**
 * The optimize steps. Each one remembers what it changed, so that restore() can put it back when
 * the charger is unplugged.
 */
public class ChargeUtils {
    /**
     * Package-visible so that MyApplication.isOptimized tests brightness against the same floor
     * that reduceBrightness writes.
     */
    static final int MIN_BRIGHTNESS = 0;

    // What the steps changed, -1 / false when they changed nothing.
    private static int savedRotation = -1;
    /**
     * Meaningful only while savedBrightness is not -1; the two are set and cleared together.
     */
    private static int savedBrightnessMode = -1;
    private static int savedBrightness = -1;
    private static boolean bluetoothTurnedOff;

    /**
     * Kills the background processes of every other installed app.
     */
    public static void clearMem(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Flag 0 asks for no extra metadata; the app's own package is skipped so that it does not
        // kill itself.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (!info.packageName.equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(info.packageName);
            }
        }
    }

    public static void offRotate(Context context) {
        ContentResolver resolver = context.getContentResolver();
        int rotation = Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        if (rotation != 0) {
            // Keeps the first original across repeated optimize runs, so restore goes back to the
            // user's setting and not to a value written in between.
            if (savedRotation == -1) {
                savedRotation = rotation;
            }
            Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        }
    }

    public static void offBluetooth(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The flag is raised only when disable() reports success, so restore never turns on
        // Bluetooth that was already off or that could not be switched off.
        if (adapter != null && adapter.isEnabled() && adapter.disable()) {
            bluetoothTurnedOff = true;
        }
    }

    /**
     * Manual brightness mode, at the minimum.
     */
    public static void reduceBrightness(Context context) {
        ContentResolver resolver = context.getContentResolver();
        int mode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        int brightness = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL && brightness <= MIN_BRIGHTNESS) {
            return;
        }
        // Example: automatic mode at 120 saves automatic and 120, then writes manual and 0. A
        // later call sees manual at 0 and returns at the check above, so the saved pair is kept.
        if (savedBrightness == -1) {
            savedBrightnessMode = mode;
            savedBrightness = brightness;
        }
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, MIN_BRIGHTNESS);
    }

    /**
     * Puts back what offRotate, offBluetooth and reduceBrightness changed.
     */
    public static void restore(Context context) {
        ContentResolver resolver = context.getContentResolver();
        if (savedRotation != -1) {
            Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, savedRotation);
            savedRotation = -1;
        }
        // Each block clears its record after writing it back, so a second restore without a new
        // optimize run writes nothing.
        if (savedBrightness != -1) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightnessMode);
            savedBrightness = -1;
            savedBrightnessMode = -1;
        }
        if (bluetoothTurnedOff) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
                adapter.enable();
            }
            bluetoothTurnedOff = false;
        }
        // Rebuilds the notification so that its text, which comes from isOptimized, matches the
        // restored settings.
        MyApplication.showNotificationOptimize();
    }
}
