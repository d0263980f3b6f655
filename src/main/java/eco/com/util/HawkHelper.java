/*
 * Wraps Hawk reads and writes under fixed keys, so each setting or counter has a typed getter that
 * returns a default and a matching setter. A getter returns its default until the matching setter
 * has run, and the value then persists across launches. Hawk has to be initialised before any of
 * these calls.
 */
package eco.com.util;

import com.orhanobut.hawk.Hawk;

/**
 * The app's settings and counters, kept in Hawk (started by MyApplication).
 */
public class HawkHelper {
    /**
     * The key strings are what is actually stored, so renaming one would lose any value already
     * saved under the old key.
     */
    private static final String KEY_CLEAR_MEM = "KEY_CLEAR_MEM";
    private static final String KEY_INTERNET = "KEY_INTERNET";
    private static final String KEY_ROTATE = "KEY_ROTATE";
    private static final String KEY_BLUETOOTH = "KEY_BLUETOOTH";
    private static final String KEY_BRIGHTNESS = "KEY_BRIGHTNESS";
    private static final String KEY_EXIT_UNPLUG = "KEY_EXIT_UNPLUG";
    private static final String KEY_RESTORE_UNPLUG = "KEY_RESTORE_UNPLUG";
    private static final String KEY_TRIGGER_FULL_BATTERY = "KEY_TRIGGER_FULL_BATTERY";
    private static final String KEY_MODE_PLUG = "KEY_MODE_PLUG";
    private static final String KEY_SHOW_RATE = "KEY_SHOW_RATE";
    // DialogRateView writes this key directly (Hawk.put("count", 13)).
    private static final String KEY_COUNT_RATE = "count";
    private static final String KEY_COUNT_BACK_SETTING = "KEY_COUNT_BACK_SETTING";
    private static final String KEY_CHARGING_SPEED = "KEY_CHARGING_SPEED";
    private static final String KEY_CHARGING_SPEED_INDEX = "KEY_CHARGING_SPEED_INDEX";

    public static boolean isClearMem() {
        // Defaults to true when never set. Rotate, bluetooth, brightness, restore on unplug and
        // the full-battery trigger also default to true, while exit on unplug and show rate
        // default to false.
        return Hawk.get(KEY_CLEAR_MEM, true);
    }

    public static void setClearMem(boolean value) {
        Hawk.put(KEY_CLEAR_MEM, value);
    }

    public static void setInternet(boolean value) {
        Hawk.put(KEY_INTERNET, value);
    }

    public static boolean isRotate() {
        return Hawk.get(KEY_ROTATE, true);
    }

    public static void setRotate(boolean value) {
        Hawk.put(KEY_ROTATE, value);
    }

    public static boolean isBlueTooth() {
        return Hawk.get(KEY_BLUETOOTH, true);
    }

    public static void setBlueTooth(boolean value) {
        Hawk.put(KEY_BLUETOOTH, value);
    }

    public static boolean isBrightness() {
        return Hawk.get(KEY_BRIGHTNESS, true);
    }

    public static void setBrightness(boolean value) {
        Hawk.put(KEY_BRIGHTNESS, value);
    }

    public static boolean isExitUnplug() {
        return Hawk.get(KEY_EXIT_UNPLUG, false);
    }

    public static void setExitUnplug(boolean value) {
        Hawk.put(KEY_EXIT_UNPLUG, value);
    }

    public static boolean isRestoreUnplug() {
        return Hawk.get(KEY_RESTORE_UNPLUG, true);
    }

    public static void setRestoreUnplug(boolean value) {
        Hawk.put(KEY_RESTORE_UNPLUG, value);
    }

    public static boolean isTriggerFullBattery() {
        return Hawk.get(KEY_TRIGGER_FULL_BATTERY, true);
    }

    public static void setTriggerFullBattery(boolean value) {
        Hawk.put(KEY_TRIGGER_FULL_BATTERY, value);
    }

    /**
     * One of "AUTO_RUN", "ASK_2_RUN", "NO_RUN".
     */
    public static String getModePlug(String def) {
        // Returns def when no mode has been saved, and the stored text is not checked against the
        // three modes.
        return Hawk.get(KEY_MODE_PLUG, def);
    }

    public static void setModePlug(String mode) {
        Hawk.put(KEY_MODE_PLUG, mode);
    }

    public static boolean isShowRate() {
        // False until set. DoneActivityTest sets it to true to stand for a user who has already
        // rated, and that keeps the rate dialog from showing.
        return Hawk.get(KEY_SHOW_RATE, false);
    }

    public static void setShowRate(boolean value) {
        Hawk.put(KEY_SHOW_RATE, value);
    }

    public static int getKeyCountRate() {
        // Returns 0 when nothing has been written; this is the same value DialogRateView sets
        // directly.
        return Hawk.get(KEY_COUNT_RATE, 0);
    }

    public static void setKeyCountRate(int count) {
        Hawk.put(KEY_COUNT_RATE, count);
    }

    public static int getCoutBackSetting() {
        // Returns 0 until setCountBackSetting has run.
        return Hawk.get(KEY_COUNT_BACK_SETTING, 0);
    }

    public static void setCountBackSetting(int count) {
        Hawk.put(KEY_COUNT_BACK_SETTING, count);
    }

    /**
     * Milliseconds per battery level step, as PowerService measured it.
     */
    public static float getChargingSpeed(float def) {
        // Returns def when no speed has been saved yet; the value is stored as a float.
        return Hawk.get(KEY_CHARGING_SPEED, def);
    }

    public static void setChargingSpeed(float speed) {
        Hawk.put(KEY_CHARGING_SPEED, speed);
    }

    public static int getChargingSpeedIndex(int def) {
        // Returns def when no index has been saved.
        return Hawk.get(KEY_CHARGING_SPEED_INDEX, def);
    }

    public static void setChargingSpeedIndex(int index) {
        Hawk.put(KEY_CHARGING_SPEED_INDEX, index);
    }
}
