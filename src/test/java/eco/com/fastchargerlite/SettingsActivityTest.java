package eco.com.fastchargerlite;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.eco.inappbilling.data.AppPreference;

import eco.com.util.HawkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private SettingsActivity start() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private boolean checked(SettingsActivity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    private int plugMode(SettingsActivity activity) {
        return ((RadioGroup) activity.findViewById(R.id.trigger_on_plug)).getCheckedRadioButtonId();
    }

    @Test
    public void showsStoresAndKeepsEachChange() {
        HawkHelper.setClearMem(false);
        HawkHelper.setModePlug("NO_RUN");
        SettingsActivity first = start();
        assertFalse(checked(first, R.id.clear_ram));
        assertTrue(checked(first, R.id.off_bluetooth));
        assertFalse(checked(first, R.id.exit_on_unplug));
        assertEquals(R.id.no_run, plugMode(first));

        first.findViewById(R.id.clear_ram).performClick();
        first.findViewById(R.id.off_bluetooth).performClick();
        first.findViewById(R.id.exit_on_unplug).performClick();
        first.findViewById(R.id.auto_run).performClick();
        assertTrue(HawkHelper.isClearMem());
        assertFalse(HawkHelper.isBlueTooth());
        assertTrue(HawkHelper.isExitUnplug());
        assertEquals("AUTO_RUN", HawkHelper.getModePlug("ASK_2_RUN"));
        first.findViewById(R.id.img_back).performClick();
        assertTrue(first.isFinishing());

        SettingsActivity again = start();
        assertTrue(checked(again, R.id.clear_ram));
        assertFalse(checked(again, R.id.off_bluetooth));
        assertTrue(checked(again, R.id.exit_on_unplug));
        assertEquals(R.id.auto_run, plugMode(again));
    }

    @Test
    public void bannerHiddenForOpenAdAndShownAgainOnlyWhenUnpaid() {
        SettingsActivity activity = start();
        View banner = activity.findViewById(R.id.layout_ads);
        activity.hideAds();
        assertEquals(View.GONE, banner.getVisibility());
        activity.showAds();
        assertEquals(View.VISIBLE, banner.getVisibility());

        AppPreference.getInstance(activity).setStateBilling(true);
        activity.hideAds();
        activity.showAds();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
