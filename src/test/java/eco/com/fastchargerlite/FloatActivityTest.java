/*
 * Checks the screen shown on plugging in. Showing it and tapping either button each log an
 * analytics event. Yes closes it and opens MainActivity with the power-connected action. No closes
 * it and opens nothing. The banner holder gets a view only while billing is unpaid. Events are
 * read back from Robolectric's captured log under the AnalyticsManager tag.
 */
package eco.com.fastchargerlite;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.eco.inappbilling.data.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatActivityTest {

    /**
     * Builds the activity through create, start and resume, then runs queued main-thread work, so
     * anything posted during setup has run before the test asserts.
     */
    private FloatActivity start() {
        FloatActivity activity = Robolectric.buildActivity(FloatActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Matches the event name plus a space, so an event whose name is a prefix of a longer one
     * cannot give a false match.
     */
    private boolean logged(String event) {
        return ShadowLog.getLogsForTag("AnalyticsManager").stream().anyMatch(l -> l.msg.startsWith(event + " "));
    }

    @Test
    public void yesOpensMainScreenWhichOptimizes() {
        Application app = RuntimeEnvironment.getApplication();
        FloatActivity activity = start();
        assertTrue(logged("V2_DialogAskWhenPlugScreen_Showed"));
        activity.findViewById(R.id.btn_yes).performClick();
        assertTrue(logged("V2_DialogAskWhenPlug_Yes_Selected"));
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The action MainActivity optimizes on.
        assertEquals(Intent.ACTION_POWER_CONNECTED, started.getAction());
    }

    @Test
    public void noClosesWithoutOpeningAnything() {
        FloatActivity activity = start();
        activity.findViewById(R.id.btn_no).performClick();
        assertTrue(logged("V2_DialogAskWhenPlug_No_Selected"));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bannerOnlyWhenUnpaid() {
        assertEquals(1, start().layoutAds.getChildCount());
        // The paid state is kept in the preference singleton, so only the activity built after
        // this line sees it; the first one keeps its single banner view.
        AppPreference.getInstance(RuntimeEnvironment.getApplication()).setStateBilling(true);
        assertEquals(0, start().layoutAds.getChildCount());
    }
}
