package eco.com.fastchargerlite;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import eco.com.util.HawkHelper;

/**
 * Foreground service, shown by the app's ongoing notification, that follows the charger and the
 * battery while it runs: plugging in runs the plug mode, charging records the charging speed, a
 * full battery alerts once per charge and unplugging restores what the optimize run changed.
 */
public class PowerService extends Service {
    private static final String CHANNEL_FULL_BATTERY = "full_battery";
    private static final int ID_NOTIFICATION_FULL_BATTERY = 2;

    private BroadcastReceiver powerReceiver;
    // Level seen in the last battery broadcast while charging, -1 when not charging.
    private int lastLevel = -1;
    // When the level last went up while charging, 0 until the first step of this charge.
    private long lastStepTime;
    private boolean isFullBatteryAlerted;

    @Override
    public void onCreate() {
        super.onCreate();
        // Shares its id with showNotificationOptimize, so later refreshes update this same
        // notification.
        startForeground(MyApplication.ID_NOTIFICATION_OPTIMIZE, MyApplication.buildNotificationOptimize());
        powerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                    onPowerConnected();
                } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                    onPowerDisconnected();
                } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    onBatteryChanged(intent);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so onBatteryChanged runs right after registering.
        // These broadcasts reach the app only while this receiver is registered, that is, while
        // the service runs.
        registerReceiver(powerReceiver, intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a kill, the system restarts the service with a null intent, which this method
        // ignores.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(powerReceiver);
        super.onDestroy();
    }

    private void onPowerConnected() {
        Intent intent;
        // An unset plug mode means ASK_2_RUN. Any other stored value does nothing on plug-in.
        switch (HawkHelper.getModePlug("ASK_2_RUN")) {
            case "AUTO_RUN":
                // MainActivity optimizes straight away when started with this action.
                intent = new Intent(this, MainActivity.class);
                intent.setAction(Intent.ACTION_POWER_CONNECTED);
                break;
            case "ASK_2_RUN":
                intent = new Intent(this, FloatActivity.class);
                break;
            default:
                return;
        }
        // A service has no task of its own, so starting an activity from here needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void onPowerDisconnected() {
        // Clears the tracking so the next charge measures from scratch and can alert again.
        lastLevel = -1;
        lastStepTime = 0;
        isFullBatteryAlerted = false;
        if (HawkHelper.isRestoreUnplug()) {
            ChargeUtils.restore(this);
        }
    }

    private void onBatteryChanged(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Discharging or unknown status ends the measurement. The full-battery flag stays set
        // until unplug.
        if (status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL) {
            lastLevel = -1;
            lastStepTime = 0;
            return;
        }
        // Example: the step 50→51 starts the clock, and 51→53 ten minutes later records 600000 ms
        // for 2 steps. A level that stays the same or drops only updates lastLevel.
        if (lastLevel != -1 && level > lastLevel) {
            long now = SystemClock.elapsedRealtime();
            // The first step of a charge only starts the clock: the time before it is unknown.
            if (lastStepTime > 0) {
                recordChargingSpeed(now - lastStepTime, level - lastLevel);
            }
            lastStepTime = now;
        }
        lastLevel = level;
        // Alerts once per charge, because isFullBatteryAlerted is cleared only on unplug.
        if (level == scale && !isFullBatteryAlerted && HawkHelper.isTriggerFullBattery()) {
            isFullBatteryAlerted = true;
            showNotificationFullBattery();
        }
    }

    /**
     * Folds one measurement, {@code elapsed} milliseconds for {@code steps} level steps, into the
     * running average of milliseconds per level step; the index counts the steps measured.
     */
    private void recordChargingSpeed(long elapsed, int steps) {
        float speed = HawkHelper.getChargingSpeed(0f);
        int index = HawkHelper.getChargingSpeedIndex(0);
        // Each step weighs the same. Example: an average of 60000 over 3 steps plus 240000 ms for
        // 2 steps gives (180000 + 240000) / 5 = 84000. Starting from index 0, the first result is
        // elapsed / steps.
        HawkHelper.setChargingSpeed((speed * index + elapsed) / (index + steps));
        HawkHelper.setChargingSpeedIndex(index + steps);
    }

    private void showNotificationFullBattery() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_FULL_BATTERY,
                    getString(R.string.full_battery_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_FULL_BATTERY)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.full_battery_title))
                .setContentText(getString(R.string.full_battery_content))
                .setAutoCancel(true);
        // The fixed id keeps at most one full-battery notification, separate from the ongoing one.
        notificationManager.notify(ID_NOTIFICATION_FULL_BATTERY, builder.build());
    }
}
