package eco.com.fastchargerlite.appusage;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eco.com.fastchargerlite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUsageActivityTest {

    private static String row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.txt_app_name)).getText() + " "
                + ((TextView) holder.itemView.findViewById(R.id.txt_app_duration)).getText();
    }

    @Test
    public void showsTodayThenWeekAndBackCloses() {
        UStatsTest.giveUsage();
        AppUsageActivity activity = Robolectric.buildActivity(AppUsageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int white = activity.getColor(R.color.white);
        int faded = activity.getColor(R.color.color_white_opa_50);

        RecyclerView today = activity.todayAppUsageFragment.rcvApps;
        assertEquals(2, today.getAdapter().getItemCount());
        assertEquals("Mail 30m", row(today, 0));
        assertEquals("Maps 10m", row(today, 1));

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
}
