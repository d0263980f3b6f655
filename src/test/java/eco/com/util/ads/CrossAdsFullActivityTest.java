/*
 * Robolectric tests for the full-screen cross-promotion ad. Starting from 5, it counts down one
 * second at a time on the main looper's clock and ignores back and exit taps during the count.
 * When the count ends it hides the timer and shows the close button, after which back finishes the
 * screen. The download button opens a fixed store page and finishes.
 */
package eco.com.util.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.eco.fastcharger.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrossAdsFullActivityTest {

    /**
     * ButterKnife's debouncing flag is static. A click from another test that is still inside its
     * debounce window leaves it off, which would make performClick here do nothing, so it is
     * forced back on by reflection.
     */
    @Before
    public void debounceReset() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Test
    public void countsDownFromFiveIgnoringBackThenShowsClose() {
        CrossAdsFullActivity activity = Robolectric.buildActivity(CrossAdsFullActivity.class).setup().get();
        assertEquals("5", activity.tv_count_timer.getText().toString());
        assertEquals(View.GONE, activity.imgClose.getVisibility());

        // Four seconds of looper time take the count from 5 to 1, one step per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("1", activity.tv_count_timer.getText().toString());
        // While the count runs, neither back nor the exit area finishes the screen.
        activity.onBackPressed();
        activity.findViewById(R.id.layoutExit).performClick();
        assertFalse(activity.isFinishing());

        // The fifth second ends the count: the timer is hidden, close appears, and back now
        // finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.tv_count_timer.getVisibility());
        assertEquals(View.VISIBLE, activity.imgClose.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadOpensTheStorePage() {
        CrossAdsFullActivity activity = Robolectric.buildActivity(CrossAdsFullActivity.class).setup().get();
        // Download starts an ACTION_VIEW intent for the flashlight app's store page and finishes
        // the ad screen.
        activity.findViewById(R.id.imgDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.eco.flashlight", intent.getDataString());
        assertTrue(activity.isFinishing());
    }
}
