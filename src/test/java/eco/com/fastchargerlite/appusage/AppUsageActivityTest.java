/*
 * Robolectric tests for the app-usage screen. giveUsage installs labelled packages and feeds daily
 * usage stats to the shadowed UsageStatsManager at fixed offsets from today's midnight. The first
 * test reads the today list and the week list from the fragments' RecyclerViews, checks tab
 * styling after a tab click and after a pager swipe, and checks the back button. The second test
 * swaps a counting fake into AppOpenManager and checks that each onStart shows the ad.
 */
package eco.com.fastchargerlite.appusage;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import eco.com.fastchargerlite.MyApplication;
import eco.com.fastchargerlite.R;
import eco.com.util.ads.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUsageActivityTest {

    private static final long MINUTE = 60000;
    /**
     * 24 × 60 × 60000 = 86,400,000 ms in one day.
     */
    private static final long DAY = 24 * 60 * MINUTE;

    /**
     * Registers the package with the shadow PackageManager, giving it a non-localized label so the
     * list can show a name for it.
     */
    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Adds one daily usage entry spanning first to last, with the given foreground time in
     * milliseconds.
     */
    private static void use(String packageName, long first, long last, long foreground) {
        UsageStatsManager manager = (UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(manager).addUsageStats(UsageStatsManager.INTERVAL_DAILY, UsageStatsBuilder.newBuilder()
                .setPackageName(packageName).setFirstTimeStamp(first).setLastTimeStamp(last)
                .setTotalTimeInForeground(foreground).build());
    }

    /**
     * Today: Mail 30m, Maps 10m, Idle 0, Gone (uninstalled) 5m; yesterday: Maps 1h; ten days ago: Old 2h.
     */
    private static void giveUsage() {
        install("a.maps", "Maps");
        install("a.mail", "Mail");
        install("a.idle", "Idle");
        install("a.old", "Old");
        // Truncates the current time to 00:00:00.000 in the default time zone; each of today's
        // entries runs from that midnight to now.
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
        // a.gone has usage but is never installed. Of the four entries for today, only Mail and
        // Maps become rows: the uninstalled package and the zero-time one are left out.
        use("a.gone", midnight, now, 5 * MINUTE);
        // Yesterday's 60 minutes of Maps adds to today's 10, which gives the week row "Maps 1h
        // 10m".
        use("a.maps", midnight - DAY, midnight - 60 * MINUTE, 60 * MINUTE);
        use("a.old", midnight - 10 * DAY, midnight - 10 * DAY + 60 * MINUTE, 120 * MINUTE);
    }

    /**
     * Joins the app name and the duration text with a space. The view holder at that position must
     * already be laid out, or the lookup returns null.
     */
    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.txt_app_name)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.txt_app_duration)).getText();
    }

    @Test
    public void showsTodayThenWeekAndBackCloses() {
        giveUsage();
        AppUsageActivity activity = Robolectric.buildActivity(AppUsageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int white = activity.getColor(R.color.white);
        int faded = activity.getColor(R.color.color_white_opa_50);

        RecyclerView today = activity.todayAppUsageFragment.rcvApps;
        // Mail (30m) comes before Maps (10m), so rows are ordered by foreground time, longest
        // first.
        assertEquals(2, today.getAdapter().getItemCount());
        assertEquals("Mail 30m", row(today, 0));
        assertEquals("Maps 10m", row(today, 1));

        // The week tab moves the pager to page 1. It turns the week tab's text white, fades the
        // today tab to color_white_opa_50 and clears the today tab's background.
        activity.tabWeek.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.pager_app_usage.getCurrentItem());
        assertEquals(white, activity.tabWeek.getCurrentTextColor());
        assertEquals(faded, activity.tabToday.getCurrentTextColor());
        assertNull(activity.tabToday.getBackground());
        assertEquals("Maps 1h 10m", row(activity.weekAppUsageFragment.rcvApps, 0));

        // A swipe back to today restyles the tabs too.
        activity.pager_app_usage.setCurrentItem(0, false);
        assertEquals(white, activity.tabToday.getCurrentTextColor());
        assertEquals(faded, activity.tabWeek.getCurrentTextColor());

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appOpenAdShowsOnEveryReturnToTheScreen() {
        // Builds the screen so that the application's AppOpenManager has a current activity to
        // show the ad on.
        Robolectric.buildActivity(AppUsageActivity.class).setup();
        AppOpenManager ads = ((MyApplication) RuntimeEnvironment.getApplication()).getAppOpenManager();
        // A one-element array lets the anonymous AppOpenAd count show calls from inside its
        // method.
        int[] shown = {0};
        // Replaces the private appOpenAd field with a fake: setting the callback does nothing, and
        // show only counts the call.
        ReflectionHelpers.setField(ads, "appOpenAd", new AppOpenAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            }

            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        });
        // With loadTime set to the current time, each of the two onStart calls shows the stored
        // ad, which gives a count of 2.
        ReflectionHelpers.setField(ads, "loadTime", System.currentTimeMillis());
        ads.onStart();
        ads.onStart();
        assertEquals(2, shown[0]);
    }
}
