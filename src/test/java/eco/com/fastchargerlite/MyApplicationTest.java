/*
 * Checks MyApplication.isOptimized against live system settings and the step toggles stored
 * through HawkHelper. It holds only when rotation is off, brightness is manual and Bluetooth is
 * off for each step still enabled. It is false when neither the rotation nor the brightness step
 * is enabled.
 */
package eco.com.fastchargerlite;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.provider.Settings;

import eco.com.util.HawkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void optimizedWhenEveryEnabledStepIsInEffect() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Starting from the optimized state, each block below breaks one condition and restores it
        // before the next, so each false result isolates one check.
        assertTrue(MyApplication.isOptimized());

        // Any enabled step not in effect: not optimized.
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        assertFalse(MyApplication.isOptimized());
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        assertFalse(MyApplication.isOptimized());
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertFalse(MyApplication.isOptimized());

        // A step turned off in settings is not asked for.
        HawkHelper.setBlueTooth(false);
        // Bluetooth is still on here, but with its step off it no longer counts.
        assertTrue(MyApplication.isOptimized());

        // With no setting-changing step enabled nothing is optimized.
        HawkHelper.setRotate(false);
        HawkHelper.setBrightness(false);
        // Bluetooth's step is already off, so the last two toggles leave no setting-changing step
        // enabled.
        assertFalse(MyApplication.isOptimized());
    }
}
