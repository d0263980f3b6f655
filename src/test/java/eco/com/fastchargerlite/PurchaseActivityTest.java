/*
 * Robolectric tests for the remove-ads purchase screen and for the main screen's remove-ads
 * button, both driven by the stored billing flag. The first test opens the purchase screen, taps
 * buy and then close, and checks the analytics events through MenuActivityTest.logged. The second
 * test builds the main screen once before the flag is set to paid and once after.
 */
package eco.com.fastchargerlite;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eco.inappbilling.data.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static eco.com.fastchargerlite.MenuActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @Test
    public void buyNowLeavesAppUnpaidAndCloseFinishes() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        // Runs the work already posted to the main looper, so the screen-shown event is logged
        // before it is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("V2_ScreenRemoveads_Showed"));

        activity.findViewById(R.id.btn_buy_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping buy leaves the stored billing flag unpaid, and the state text shows the not-done
        // string.
        assertFalse(AppPreference.getInstance(activity).getStateBilling());
        assertEquals(activity.getString(R.string.purchase_not_done),
                ((TextView) activity.findViewById(R.id.txt_purchase_state)).getText().toString());
        assertTrue(logged("V2_Removead_ButtonBuynow_Clicked"));

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(logged("V2_Removead_ButtonClose_Clicked"));
    }

    /**
     * Builds a fresh MainActivity and checks that btnRemoveAds has the expected visibility
     * (View.VISIBLE or View.GONE). It then pauses, stops and destroys the activity so that the
     * next call starts from its own instance.
     */
    private static void checkMain(int removeAds) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(removeAds, controller.get().btnRemoveAds.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void paidMainScreenHasNoRemoveAds() {
        checkMain(View.VISIBLE);
        // getInstance makes a new AppPreference over the same shared preferences each time, so the
        // next MainActivity reads this paid value.
        AppPreference.getInstance(RuntimeEnvironment.getApplication()).setStateBilling(true);
        checkMain(View.GONE);
    }
}
