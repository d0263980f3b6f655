/*
 * Exercises the service's broadcast handling: what a power-connected broadcast opens in each plug
 * mode, the average charging time per level step, the full-battery alert, and restoring settings
 * on unplug. setUp creates the service so its receivers see the broadcasts the tests send. send()
 * idles the main looper after each broadcast, so handling has finished before any assert.
 * MainActivity instances a test starts are tracked in a static list and destroyed after each test.
 */
package eco.com.fastchargerlite;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import eco.com.util.HawkHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PowerServiceTest {
    private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
    // Views left drawing by earlier tests may move Robolectric's clock on by a frame or so.
    private static final float MS = 1000f;
    private Application app;

    private static final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Created only, not started; creating it is enough for the broadcasts below to reach it.
        Robolectric.buildService(PowerService.class).create();
    }

    @After
    public void tearDown() {
        closeMains();
    }

    /** Destroys the main screens a test started, which stops their wave view's drawing thread. */
    private static void closeMains() {
        for (ActivityController<MainActivity> controller : mains) {
            controller.pause().stop().destroy();
        }
        mains.clear();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Level out of 100 and status only; plugging in and out is signalled by the separate power
     * broadcasts.
     */
    private void battery(int level, int status) {
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    /**
     * Advances the paused main looper's clock, which is the time the service measures between
     * level steps.
     */
    private void minutesLater(int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    /** Starts MainActivity with only the RAM step on (no settings permission needed), consent given. */
    private static MainActivity startMain(Intent intent) {
        HawkHelper.setRotate(false);
        HawkHelper.setBlueTooth(false);
        HawkHelper.setBrightness(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE)
                .edit().putBoolean("Acept", true).commit();
        // Registered for tearDown, so its drawing thread does not outlive the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mains.add(controller);
        return controller.get();
    }

    /**
     * Keeps only notifications on the "full_battery" channel, so the optimize notification and
     * others do not count.
     */
    private List<Notification> fullAlerts() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "full_battery".equals(n.getChannelId())).collect(Collectors.toList());
    }

    @Test
    public void autoRunOpensMainScreenWhichOptimizes() {
        HawkHelper.setModePlug("AUTO_RUN");
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_POWER_CONNECTED, started.getAction());
        // startMain turns the setting steps off and gives consent, so the run can begin with no
        // dialog or permission screen.
        assertTrue(startMain(started).isOptimizing);
    }

    @Test
    public void askOpensFloatActivity() {
        HawkHelper.setModePlug("ASK_2_RUN");
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertEquals(FloatActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noRunOpensNothing() {
        HawkHelper.setModePlug("NO_RUN");
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void speedAveragesPerStepAndEachChargeStartsAfresh() {
        battery(50, CHARGING);
        // The step from 50 to 51 arrives at once and is not counted. The counted steps are 51 to
        // 52, and 52 to 54 counting as two.
        battery(51, CHARGING);
        minutesLater(1);
        battery(52, CHARGING);
        minutesLater(3);
        battery(54, CHARGING);
        // 60000 ms for one step, then 180000 ms for two: 240000 ms over three steps.
        assertEquals(80000f, HawkHelper.getChargingSpeed(-1), MS);
        assertEquals(3, HawkHelper.getChargingSpeedIndex(-1));

        // Unplugged, or not charging: the next charge's first step only starts the clock again.
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        minutesLater(10);
        battery(55, CHARGING);
        minutesLater(1);
        battery(56, CHARGING);
        battery(56, BatteryManager.BATTERY_STATUS_DISCHARGING);
        minutesLater(10);
        battery(57, CHARGING);
        // Still 3: none of the steps after the unplug is counted, including the one-minute step
        // from 55 to 56, and the 10-minute gaps leave the average untouched.
        assertEquals(3, HawkHelper.getChargingSpeedIndex(-1));
    }

    @Test
    public void fullBatteryAlerts() {
        battery(99, CHARGING);
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        // A full status after charging posts exactly one alert on the full_battery channel.
        assertEquals(1, fullAlerts().size());
    }

    @Test
    public void fullAlertOncePerChargeAndOnlyWhenSet() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first full reading in this charge alerts. After cancelling, a second full reading in
        // the same charge posts nothing.
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        nm.cancelAll();
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(0, fullAlerts().size());

        // A disconnect and reconnect start a new charge, so full alerts again.
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        send(new Intent(Intent.ACTION_POWER_CONNECTED));
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(1, fullAlerts().size());

        nm.cancelAll();
        // With the full-battery trigger off, a new charge's full reading posts nothing.
        HawkHelper.setTriggerFullBattery(false);
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(0, fullAlerts().size());
    }

    @Test
    public void unplugRestoresWhatOptimizeChanged() {
        android.content.ContentResolver resolver = app.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        // The steps are called directly after setting 1 and 200, which are the values the restore
        // below must bring back.
        ChargeUtils.offRotate(app);
        ChargeUtils.reduceBrightness(app);

        HawkHelper.setRestoreUnplug(false);
        // With restore off, unplugging leaves rotation off.
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));

        HawkHelper.setRestoreUnplug(true);
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));

        // What the user changes afterwards is not touched by a later unplug.
        Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 0);
        // The user's later 0 survives a second unplug with restore still on, so the earlier
        // restore is not applied again.
        send(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
    }
}
