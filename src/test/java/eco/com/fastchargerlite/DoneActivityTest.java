/*
 * Tests DoneActivity with Robolectric, starting it each time with a given optimized extra. The
 * tests check the order in which its four stars begin animating and which buttons close it or open
 * the settings and purchase screens. They also check when the rate dialog appears, going by the
 * stored rate count, the rated flag and the optimized extra.
 */
package eco.com.fastchargerlite;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import eco.com.util.HawkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoneActivityTest {

    private DoneActivity start(boolean optimized) {
        // ButterKnife's debounce flag is static; a test elsewhere that ended mid-debounce leaves it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Optimized is the only extra set; rateShown shows that passing true keeps the rate dialog
        // away.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoneActivity.class)
                .putExtra("optimized", optimized);
        DoneActivity activity = Robolectric.buildActivity(DoneActivity.class, intent).setup().get();
        // Idles so that work posted during setup runs before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idles after the click so that ButterKnife's debouncing is let go before the next click.
     */
    private void click(DoneActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void starsAnimateOneAfterAnother() {
        // Frame by frame, since each star's animation start schedules the next star.
        ShadowChoreographer.setPaused(true);
        DoneActivity activity = start(false);
        // The expected start order: star 2, then 1, 4 and 3.
        List<Integer> stars = Arrays.asList(R.id.ic_star2, R.id.ic_star1, R.id.ic_star4, R.id.ic_star3);
        List<Integer> started = new ArrayList<>();
        // 60 frames of 16 ms each move the clock about 0.96 s.
        for (int frame = 0; frame < 60; frame++) {
            for (int id : stars) {
                // Records each star once, on the first frame its view has an animation, which
                // gives the order in which they started.
                if (!started.contains(id) && activity.findViewById(id).getAnimation() != null) {
                    started.add(id);
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // Fails if any star never started or if the stars started out of order.
        assertEquals(stars, started);
    }

    @Test
    public void okAndBackButtonClose() {
        DoneActivity ok = start(false);
        // Unlike click(), this does not idle afterwards, and the activity is already finishing
        // right after the click.
        ok.findViewById(R.id.btn_ok).performClick();
        assertTrue(ok.isFinishing());

        DoneActivity back = start(false);
        click(back, R.id.img_back);
        assertTrue(back.isFinishing());
    }

    @Test
    public void settingsAndProOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        DoneActivity activity = start(false);
        click(activity, R.id.img_setting);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.img_pro);
        assertEquals(PurchaseActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Opening the other screens leaves DoneActivity open.
        assertFalse(activity.isFinishing());
    }

    private boolean rateShown(int count, boolean rated, boolean optimized) {
        // Clears the last dialog so that one from an earlier call is not counted.
        ShadowDialog.reset();
        // The stored values are written before the activity starts, so the activity sees them when
        // it starts.
        HawkHelper.setKeyCountRate(count);
        HawkHelper.setShowRate(rated);
        start(optimized);
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void rateDialogShowsOnCountsUnlessRatedOrOptimized() {
        // The dialog shows at counts 2, 7, 12, 62 and 112, and not at 0, 1, 3, 13, 61 or 100.
        for (int count : new int[]{2, 7, 12, 62, 112}) {
            assertTrue("count " + count, rateShown(count, false, false));
        }
        for (int count : new int[]{0, 1, 3, 13, 61, 100}) {
            assertFalse("count " + count, rateShown(count, false, false));
        }
        // Count 7 shows the dialog on its own, but a rated user or an optimized run stops it from
        // showing.
        assertFalse(rateShown(7, true, false));
        assertFalse(rateShown(7, false, true));
    }
}
