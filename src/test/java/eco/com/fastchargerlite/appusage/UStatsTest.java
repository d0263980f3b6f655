package eco.com.fastchargerlite.appusage;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import eco.com.obj.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UStatsTest {

    static final long MINUTE = 60000;
    static final long DAY = 24 * 60 * MINUTE;

    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void use(String packageName, long first, long last, long foreground) {
        UsageStatsManager manager = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(first).setLastTimeStamp(last)
                .setTotalTimeInForeground(foreground).build());
    }

    /**
     * Today: Mail 30m, Maps 10m, Idle 0, Gone (uninstalled) 5m; yesterday: Maps 1h; ten days ago: Old 2h.
     */
    static void giveUsage() {
        install("a.maps", "Maps");
        install("a.mail", "Mail");
        install("a.idle", "Idle");
        install("a.old", "Old");
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long midnight = calendar.getTimeInMillis();
        use("a.maps", midnight, now, 10 * MINUTE);
        use("a.mail", midnight, now, 30 * MINUTE);
        use("a.idle", midnight, now, 0);
        use("a.gone", midnight, now, 5 * MINUTE);
        use("a.maps", midnight - DAY, midnight - 60 * MINUTE, 60 * MINUTE);
        use("a.old", midnight - 10 * DAY, midnight - 10 * DAY + 60 * MINUTE, 120 * MINUTE);
    }

    static String rows(ArrayList<App> apps) {
        StringBuilder text = new StringBuilder();
        for (App app : apps) {
            text.append(app.getAppName()).append(' ').append(app.getUsageDuration()).append(';');
        }
        return text.toString();
    }

    @Test
    public void todayAndWeekAreSummedPerAppMostUsedFirst() {
        giveUsage();
        Context context = RuntimeEnvironment.getApplication();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        PackageManager packageManager = context.getPackageManager();

        assertEquals("Mail 30m;Maps 10m;", rows(UStats.retrieveUsageStats(manager, packageManager, true)));
        assertEquals("Maps 1h 10m;Mail 30m;", rows(UStats.retrieveUsageStats(manager, packageManager, false)));
    }
}
