/*
 * Checks the side menu screen. Each entry opens its screen, shares the store link through a
 * chooser or shows the rate dialog, and logs its own analytics event. The remove-ads entry shows
 * only while billing is unpaid. Events are found by scanning every captured log line, of any tag,
 * for the event name followed by a space.
 */
package eco.com.fastchargerlite;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eco.inappbilling.data.AppPreference;

import eco.com.cross.CrossActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    private MenuActivity start() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks the entry and pops the next activity the menu started, returning its class name. A
     * click that starts nothing makes this throw on the null intent instead of failing an assert.
     */
    private String openedBy(MenuActivity activity, int entry) {
        activity.findViewById(entry).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns true on the first log line starting with the event name and a space, so a name that
     * prefixes a longer event does not match.
     */
    static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(event + " ")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachEntryLogsAndOpensItsScreen() {
        MenuActivity activity = start();
        assertEquals(SettingsActivity.class.getName(), openedBy(activity, R.id.btn_menu_settings));
        assertEquals(PurchaseActivity.class.getName(), openedBy(activity, R.id.btn_menu_remove_ads));
        assertEquals(CrossActivity.class.getName(), openedBy(activity, R.id.btn_menu_more_apps));

        activity.findViewById(R.id.btn_menu_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; its text must end with the
        // store page URL built from this package's name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        activity.findViewById(R.id.btn_menu_rate).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Names are matched exactly as written, so each must equal the logged string character for
        // character.
        for (String event : new String[]{"V2_Slidemenu_iconSetting_Clicked", "V2_Slidemenu_iconRemoveads_Clicked",
                "V2_Slidemenu_iconMoreapp_Clicked", "V2_Slidemenu_iconShareapp_Clicked", "V2_Slidemenu_iconRateapp_Clickded"}) {
            assertTrue(event, logged(event));
        }
    }

    @Test
    public void removeAdsShownUnpaidHiddenPaid() {
        MenuActivity unpaid = start();
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.btn_menu_remove_ads).getVisibility());

        // The paid state is kept in the preference singleton, so only the second menu, built after
        // it, hides the entry.
        AppPreference.getInstance(RuntimeEnvironment.getApplication()).setStateBilling(true);
        assertEquals(View.GONE, start().findViewById(R.id.btn_menu_remove_ads).getVisibility());
    }
}
