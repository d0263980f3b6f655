package eco.com.fastchargerlite.appusage;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import eco.com.obj.App;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads per-app foreground time from the system's usage stats.
 */
public class UStats {

    /**
     * The apps used today (from midnight) or, when today is false, in the last seven days
     * including today, most used first. Daily records are summed per package; apps with no
     * foreground time or no longer installed are left out.
     */
    public static ArrayList<App> retrieveUsageStats(UsageStatsManager usageStatsManager, PackageManager packageManager, boolean today) {
        Calendar calendar = Calendar.getInstance();
        long endTime = calendar.getTimeInMillis();
        // The range starts at local midnight, and endTime keeps the current moment.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (!today) {
            // Going back six days makes today the seventh day: on a Wednesday the range starts at
            // midnight on the previous Thursday.
            calendar.add(Calendar.DAY_OF_YEAR, -6);
        }
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, calendar.getTimeInMillis(), endTime);

        Map<String, Long> usageByPackage = new HashMap<>();
        for (UsageStats usageStats : stats) {
            // A daily query over several days returns one record per package per day, so they are
            // summed here.
            usageByPackage.merge(usageStats.getPackageName(), usageStats.getTotalTimeInForeground(), Long::sum);
        }
        List<Map.Entry<String, Long>> entries = new ArrayList<>(usageByPackage.entrySet());
        // Sorts most used first; Long.compare cannot overflow the way subtracting the values
        // could.
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));

        ArrayList<App> apps = new ArrayList<>();
        for (Map.Entry<String, Long> entry : entries) {
            if (entry.getValue() <= 0) {
                continue;
            }
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(entry.getKey(), 0);
                apps.add(new App(packageManager.getApplicationLabel(info).toString(),
                        packageManager.getApplicationIcon(info), entry.getValue()));
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since: there is no name or icon to show.
            }
        }
        return apps;
    }
}
