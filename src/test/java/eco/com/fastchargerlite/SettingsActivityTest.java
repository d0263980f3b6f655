/*
 * Robolectric tests for the settings screen. They check that its checkboxes and plug-mode radio
 * group show the stored HawkHelper values and save each change. They check that the ad banner
 * comes back after hideAds only for unpaid users. The last test runs a full optimize from
 * MainActivity to check that options unticked in settings skip their device changes.
 */
package eco.com.fastchargerlite;

import android.app.AppOpsManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.eco.inappbilling.data.AppPreference;

import eco.com.util.HawkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Builds, starts and resumes a new SettingsActivity, then idles the main looper so posted UI
     * work is done before the test reads any views.
     */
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
        // Seeds only clear-RAM and plug mode; off_bluetooth is not seeded yet the test expects it
        // shown checked.
        HawkHelper.setClearMem(false);
        HawkHelper.setModePlug("NO_RUN");
        SettingsActivity first = start();
        assertFalse(checked(first, R.id.clear_ram));
        assertTrue(checked(first, R.id.off_bluetooth));
        assertFalse(checked(first, R.id.exit_on_unplug));
        assertEquals(R.id.no_run, plugMode(first));

        // Each click flips one checkbox or selects the auto-run radio button. HawkHelper is read
        // right after the clicks, with no back press yet, so each change must be saved at click
        // time.
        first.findViewById(R.id.clear_ram).performClick();
        first.findViewById(R.id.off_bluetooth).performClick();
        first.findViewById(R.id.exit_on_unplug).performClick();
        first.findViewById(R.id.auto_run).performClick();
        assertTrue(HawkHelper.isClearMem());
        assertFalse(HawkHelper.isBlueTooth());
        assertTrue(HawkHelper.isExitUnplug());
        // The argument is the fallback used when nothing is stored, so reading "AUTO_RUN" rather
        // than "ASK_2_RUN" proves the choice was saved.
        assertEquals("AUTO_RUN", HawkHelper.getModePlug("ASK_2_RUN"));
        first.findViewById(R.id.img_back).performClick();
        assertTrue(first.isFinishing());

        // A second, separate instance must show the values saved by the first, which proves the
        // screen reads them back from storage.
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
        // With the unpaid default, hiding and then showing leaves the banner visible; once paid,
        // the same calls leave it GONE.
        activity.hideAds();
        activity.showAds();
        assertEquals(View.VISIBLE, banner.getVisibility());

        AppPreference.getInstance(activity).setStateBilling(true);
        activity.hideAds();
        activity.showAds();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void untickedOptionsSkipTheirOptimizeSteps() throws InterruptedException {
        // Device state before the run: auto-rotate on, brightness 200, Bluetooth enabled,
        // write-settings permission granted, and the "Acept" flag stored in the SETTINGS
        // preferences.
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        app.getSharedPreferences("SETTINGS", 0).edit().putBoolean("Acept", true).commit();

        SettingsActivity settings = start();
        // Unticks rotate and Bluetooth, so the optimize run should leave those two settings as
        // they are.
        settings.findViewById(R.id.off_rotate).performClick();
        settings.findViewById(R.id.off_bluetooth).performClick();
        settings.finish();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().btnOptimizeBG.performClick();
        // Waits until DoneActivity is started, for at most 30 s of wall-clock time. Each pass
        // sleeps 10 ms of real time so that work off the main thread can move on. It then advances
        // the main looper by 20 ms to run any tasks that are due, and pops the next started
        // intent. Intents for other activities are dropped until DoneActivity's appears.
        long end = System.currentTimeMillis() + 30000;
        Intent next;
        do {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = shadowOf(app).getNextStartedActivity();
        } while (next == null || !DoneActivity.class.getName().equals(next.getComponent().getClassName()));
        main.pause().stop().destroy();

        // Rotation stays 1 and Bluetooth stays on, while brightness, whose option was left
        // untouched, ends at 0, which shows that the run did apply its other steps.
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
    }
}
