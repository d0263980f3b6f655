package eco.com.obj;

import android.graphics.drawable.Drawable;

/**
 * One app's usage over a period: its label, its icon and how long it was in the foreground.
 */
public class App {
    private String appName;
    private Drawable appIcon;
    private long usageTime;

    /**
     * usageTime is the foreground time in milliseconds.
     */
    public App(String appName, Drawable appIcon, long usageTime) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.usageTime = usageTime;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    /**
     * The foreground time as text: "2h 5m", "5m", or "40s" under a minute.
     */
    public String getUsageDuration() {
        // Minutes are truncated. For example, 7,530,000 ms is 125 minutes, shown as "2h 5m", and
        // 59,999 ms is 0 minutes, so it falls through to "59s".
        long minutes = usageTime / 60000;
        if (minutes >= 60) {
            return minutes / 60 + "h " + minutes % 60 + "m";
        }
        if (minutes > 0) {
            return minutes + "m";
        }
        return usageTime / 1000 + "s";
    }
}
