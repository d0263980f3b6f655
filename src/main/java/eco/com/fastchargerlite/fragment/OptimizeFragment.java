package eco.com.fastchargerlite.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eco.inappbilling.data.AppPreference;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e.a.a.a.AnalyticsManager;

import eco.com.event.OptimizeEvent;
import eco.com.fastchargerlite.ChargeUtils;
import eco.com.fastchargerlite.DoneActivity;
import eco.com.fastchargerlite.MainActivity;
import eco.com.fastchargerlite.MyApplication;
import eco.com.fastchargerlite.PowerService;
import eco.com.fastchargerlite.R;
import eco.com.util.HawkHelper;
import eco.com.util.ManagerEvents;
import eco.com.util.ads.InterstitialAdListener;
import eco.com.util.ads.InterstitialAdsManager;
import eco.com.view.circleripple.RippleBackground;
import eco.com.view.circlewaterwave.CircleWaterWaveView;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OptimizeFragment extends Fragment {

    /**
     * Set to true in optimize and cleared only when the last star animation ends; doOptimize
     * returns early while it is true, and checkStateOptimize then leaves the button alone.
     */
    public boolean isOptimizing = false;
    /**
     * Set by checkClickNotification when the launch intent carries the notification extra,
     * forwarded to DoneActivity, and cleared in onStop.
     */
    public boolean isNotiOptimizeClick;
    public boolean isFirstMainActivity;
    /**
     * Marks that the user started an optimize that had to go through the consent dialog or a
     * settings screen, so onResume knows to pick the flow up again.
     */
    public boolean isClickDialogAskSetting;
    /**
     * Preference key in the SETTINGS file recording that the consent dialog was accepted; only
     * read below Android S.
     */
    private final String ACEPT = "Acept";
    /**
     * Last plugged source seen by the receiver; -2 means no charging source has been seen yet, so
     * an unplugged broadcast before any plugged one cannot reset the button.
     */
    private int currentPlug = -2;
    private boolean isAcept = false;

    private MainActivity activity;

    /**
     * True while this fragment's interstitial is on screen, cleared when it is dismissed or fails
     * to show.
     */
    public boolean isShowInterAds;
    private final String ID_INTERSTITIAL_AD = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Set when the ad failed to load so checkAdsOptimize goes straight to DoneActivity; reset at
     * the start of each optimize.
     */
    private boolean isAdLoadFalse = false;
    /**
     * False between onPause and onResume, so an ad that finishes loading is never shown while the
     * fragment is not in the foreground.
     */
    private boolean allowAds = true;
    /**
     * Set when the screen was opened by the power-connected action; it skips the ad load for that
     * one run and is cleared in optimize.
     */
    public boolean actionPowerConnected = false;
    /**
     * Four zoom animations, one per star, chained in onCreateView so each star starts shortly
     * after the previous one.
     */
    private Animation animation1, animation2, animation3, animation4;
    /**
     * Cached label strings; an empty value means not loaded yet, and getStringText fills only
     * those still empty.
     */
    private String textOptimizeDone = "", textOffRotate = "", textRunning = "", textCearRam = "", textBluetoothOff = "",
            textMinBrightNess = "";
    private MyApplication myApplication = null;

    @BindView
    public CircleWaterWaveView circleWaterWaveView;
    @BindView
    public RippleBackground rippleBackground;
    @BindView
    public RelativeLayout layoutOverLay;
    @BindView
    public TextView btnOptimize;
    @BindView
    public RelativeLayout btnOptimizeBG;
    @BindView
    public ImageView icStar1, icStar2, icStar3, icStar4, imgTonado, btnOptimizeDONE;
    @BindView
    public TextView txtProgress;

    private AlertDialog alertDialog;
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;
    private BroadcastReceiver broadcastReceiver;
    private View view = null;
    private AnalyticsManager analyticsManager;
    /**
     * Copied from askForBluetoothPermissions so that a granted permission result continues into
     * doOptimize only when the caller asked for it.
     */
    private boolean changeSetting;
    /**
     * Water colors for the gauge: optimizedColor after a finished run, unoptimizedColor in the
     * start state.
     */
    private int optimizedColor, unoptimizedColor;

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    public OptimizeFragment() {
    }

    private void initView() {
        optimizedColor = ResourcesCompat.getColor(getResources(), R.color.colorWaterOptimized, null);
        unoptimizedColor = ResourcesCompat.getColor(getResources(), R.color.colorWaterNormal, null);
        // The SETTINGS preference file holds the consent flag; editor is kept for the dialog's
        // positive button.
        sharedPref = activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        getStringText();
        editor = sharedPref.edit();
        if (myApplication == null && activity != null) {
            myApplication = (MyApplication) activity.getApplication();
        }

        // Restores the done look when the application already reports an optimized state, for
        // example after the view is recreated.
        if (myApplication != null && myApplication.isOptimized()) {
            btnOptimize.setText(textOptimizeDone.toUpperCase());
            btnOptimizeDONE.setVisibility(View.VISIBLE);
            circleWaterWaveView.setWaterColor(optimizedColor);
        }
        createDialog();

        btnOptimizeBG.setOnClickListener(v -> {
            // Disables the button for 2.2 seconds so a double tap cannot start the flow twice; the
            // delayed runnable enables it again.
            btnOptimizeBG.setEnabled(false);
            isAcept = sharedPref.getBoolean(ACEPT, false);
            new Handler().postDelayed(() -> btnOptimizeBG.setEnabled(true), 2200L);
            // From Android S on, the consent dialog is replaced by permission checks: both the
            // Bluetooth connect permission and, when needed, write-settings access must be
            // present, otherwise MainActivity's bottom sheet with the permission switches is
            // expanded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                isClickDialogAskSetting = true;
                if (isBluetoothPermissionGranted() && canWriteSetting()) {
                    if (isBluetoothPermissionGranted()) {
                        doOptimize();
                    } else {
                        askForBluetoothPermissions(false);
                    }
                } else {
                    analyticsManager.logEvent(ManagerEvents.mainPermissionShow());
                    ((MainActivity) requireActivity()).updateBottomSheet(false);
                    ((MainActivity) requireActivity()).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ((MainActivity) requireActivity()).animBg(true);
                }
            } else if (!isAcept) {
                // Below Android S the first tap shows the consent dialog; accepting it stores the
                // flag and runs doOptimize, so later taps skip the dialog.
                isClickDialogAskSetting = true;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.show();
                    }
                });
            } else {
                doOptimize();
            }
        });

        // The work runs on a new thread and ends with a message to handler; message.obj is set
        // only for battery-changed broadcasts, so the power-disconnected action alone sends an
        // empty message that handler ignores.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                new Thread(() -> {
                    Message message = new Message();
                    // EXTRA_PLUGGED is 0 on battery and falls back to -1 when the extra is
                    // missing; either value lands in the default branch.
                    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        message.obj = intent;
                        switch (plugged) {
                            case BatteryManager.BATTERY_PLUGGED_AC:
                            case BatteryManager.BATTERY_PLUGGED_USB:
                            case BatteryManager.BATTERY_PLUGGED_WIRELESS: {
                                currentPlug = plugged;
                                break;
                            }
                            default: {
                                // Charger was unplugged: ask the handler to reset the optimize button
                                if (currentPlug > -2 && currentPlug != plugged) {
                                    boolean isRestore = HawkHelper.isRestoreUnplug();
                                    // The reset is skipped when the exit-on-unplug setting is on,
                                    // and otherwise happens only if the app is not optimized or
                                    // the restore-on-unplug setting is on.
                                    if (!HawkHelper.isExitUnplug() && (!myApplication.isOptimized() || isRestore)) {
                                        message.what = 1;
                                    }
                                    currentPlug = plugged;
                                }
                                break;
                            }
                        }
                    }
                    // handler was created by the no-argument Handler constructor while the
                    // fragment was built, so the view updates run on that thread's looper rather
                    // than on this worker thread.
                    handler.sendMessage(message);
                }).start();
            }
        };
        // A launch action of power connected or the notification action starts an optimize right
        // away.
        optimizeWithNoti(activity.getIntent().getAction());

        myApplication.showNotificationOptimize();
        // Created here so loadInterstitial can reuse it; loadInterstitial creates it again only if
        // it is null.
        interstitialAdsManager = new InterstitialAdsManager(activity, ID_INTERSTITIAL_AD);

    }

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Intent cIntent = (Intent) message.obj;
            // The isAdded check drops updates that arrive after the fragment was detached, since
            // the views and resources are no longer usable.
            if (cIntent != null && isAdded()) {
                updateChargingProgress(cIntent);
            }
            if (message.what == 1) {
                updateButtonOptimize();
            }
            super.handleMessage(message);
        }
    };

    private InterstitialAdsManager interstitialAdsManager;

    /**
     * Starts loading the ad when a run begins so it may be ready by the time the sequence ends;
     * the listener decides where navigation goes once the ad is dismissed or fails.
     */
    private void loadInterstitial() {
        if (interstitialAdsManager == null) {
            interstitialAdsManager = new InterstitialAdsManager(activity, ID_INTERSTITIAL_AD);
        }
        interstitialAdsManager.loadAds();
        interstitialAdsManager.setListener(new InterstitialAdListener() {

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                isShowInterAds = false;
                myApplication.isInterShow = false;
                clearStar();
                // If an optimize was requested from the notification while the ad was showing,
                // that flag is consumed here and DoneActivity is not opened; otherwise
                // DoneActivity opens with ShowInter set to true.
                if (!myApplication.isOptimizeWhenAdsShow) {
                    moveDoneActivity(false, true);
                } else {
                    myApplication.isOptimizeWhenAdsShow = false;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                super.onAdFailedToLoad(e);
                // Recording the failure makes checkAdsOptimize skip the ad at the end of this run.
                isAdLoadFalse = true;
                myApplication.isInterShow = false;
                myApplication.isOptimizeWhenAdsShow = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowInterAds = false;
                myApplication.isInterShow = false;
                // A failed show navigates at once, so the user is not left on the finished screen.
                moveDoneActivity(false, false);

                super.onAdFailedToShowFullScreenContent(adError);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

            }
        });

    }

    /**
     * Opens the result screen; every caller here passes false for done, and shs is true only after
     * an ad was dismissed. NEW_TASK with CLEAR_TOP reuses an existing DoneActivity in the task
     * instead of stacking another one.
     */
    private void moveDoneActivity(boolean done, boolean shs) {
        Intent intent = new Intent(activity, DoneActivity.class);
        intent.putExtra("optimized", done);
        intent.putExtra("ShowInter", shs);
        if (isNotiOptimizeClick)
            intent.putExtra("notiOptimizeClick", isNotiOptimizeClick);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void createDialog() {
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        SpannableStringBuilder titleLink = new SpannableStringBuilder(getString(R.string.title_dialog_optimize));
        // The span covers the whole title so it is drawn in black whatever the dialog style sets.
        titleLink.setSpan(blackSpan, 0, getString(R.string.title_dialog_optimize).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        // The dialog cannot be cancelled, so only its two buttons close it; declining clears
        // isClickDialogAskSetting so onResume does not resume the flow.
        builder.setTitle(titleLink).setMessage(getString(R.string.content_dialog_optimize))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.acept), (dialog, i) -> {
                    editor.putBoolean(ACEPT, true);
                    editor.apply();
                    doOptimize();
                })
                .setNegativeButton(getString(R.string.declin), (dialog, i) -> {
                    isClickDialogAskSetting = false;
                    dialog.dismiss();
                });
        alertDialog = builder.create();
    }
    /**
     * getString throws IllegalStateException while the fragment is not attached; the exception is
     * ignored and the field stays empty, so a later call (onStart calls this again) can fill it.
     */
    public void getStringText() {
        if (textOptimizeDone.equals("")) {
            try {
                textOptimizeDone = activity.getString(R.string.optimize_done);
            } catch (IllegalStateException ignored) {

            }
        }
        if (textOffRotate.equals("")) {
            try {
                textOffRotate = getString(R.string.function_off_rotate);
            } catch (IllegalStateException ignored) {

            }
        }
        if (textRunning.equals("")) {
            try {
                textRunning = getString(R.string.optimize_running);
            } catch (IllegalStateException ignored) {

            }
        }
        if (textCearRam.equals("")) {
            try {
                textCearRam = getString(R.string.function_clear_ram);
            } catch (IllegalStateException ignored) {

            }
        }
        if (textBluetoothOff.equals("")) {
            try {
                textBluetoothOff = getString(R.string.function_off_bluetooth);
            } catch (IllegalStateException ignored) {

            }
        }
        if (textMinBrightNess.equals("")) {
            try {
                textMinBrightNess = getString(R.string.function_min_brightness);
            } catch (IllegalStateException ignored) {

            }
        }
    }
    /**
     * isNeverAsk only chooses which toast is shown before the app's details page in system
     * settings opens.
     */
    private void openAppDetailScreen(boolean isNeverAsk) {
        if (isNeverAsk) {
            Toast.makeText(activity, getString(R.string.please_allow_permission), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, getString(R.string.find_nearby_devices), Toast.LENGTH_LONG).show();
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:com.eco.fastcharger");
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Before Android S Bluetooth connect is not a runtime permission, so it reports true; it also
     * reports true when there is no activity to check against.
     */
    public boolean isBluetoothPermissionGranted(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (activity != null) {
                int permissionState = activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT);

                return permissionState == PackageManager.PERMISSION_GRANTED;
            }
        }
        return true;
    }

    public void askForBluetoothPermissions(boolean changeSetting) {
        this.changeSetting = changeSetting;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 101 is matched in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                    101);
        }
    }
    public void checkOnWindowHasFocus(){
        onWindowHasFocus();
    }
    /**
     * Refreshes the button state, then the optimize notification, getting the application lazily
     * when the reference is still null.
     */
    public void onWindowHasFocus() {
        checkStateOptimize();
        if (myApplication != null) {
            myApplication.showNotificationOptimize();
        } else {
            if (activity != null) {
                myApplication = (MyApplication) activity.getApplication();
            }
            if (myApplication != null) {
                try {
                    myApplication.showNotificationOptimize();
                } catch (NullPointerException ignored) {

                }
            }
        }
    }
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only gaining focus triggers a refresh; losing focus does nothing.
        if (hasFocus) {
            onWindowHasFocus();
        }
    }

    /**
     * Scans the running services for an exact class-name match; since Android 8.0
     * getRunningServices lists only the caller's own services, which is enough to find
     * PowerService.
     */
    public boolean isServiceRunning(String serviceName) {
        boolean serviceRunning = false;
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> l = am.getRunningServices(Integer.MAX_VALUE);
        Iterator<ActivityManager.RunningServiceInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningServiceInfo runningServiceInfo = i
                    .next();

            if (runningServiceInfo.service.getClassName().equals(serviceName)) {
                serviceRunning = true;
                break;
            }
        }
        return serviceRunning;
    }

    public void checkStateOptimize() {
        // When not optimized and no run is in progress the button goes back to the start state;
        // when optimized it shows the done look; during a run the running look is left untouched.
        if (isAdded() && activity != null) {
            if (!myApplication.isOptimized()) {
                if (!isOptimizing) {
                    if (btnOptimize != null) {
                        btnOptimize.setText(R.string.optimize_start);
                        btnOptimize.setTextColor(getResources().getColor(R.color.white));
                    }

                    btnOptimizeDONE.setVisibility(View.GONE);
                    btnOptimizeBG.setBackgroundResource(R.drawable.bg_btn_optimize);
                    btnOptimizeBG.setClickable(true);
                    circleWaterWaveView.setWaterColor(unoptimizedColor);
                }
            } else {
                btnOptimize.setText(textOptimizeDone.toUpperCase());
                btnOptimizeDONE.setVisibility(View.VISIBLE);
                btnOptimizeBG.setBackgroundResource(R.drawable.btn_optimizing);
                btnOptimize.setTextColor(getResources().getColor(R.color.color_text_done));
                btnOptimizeBG.setClickable(true);
                circleWaterWaveView.setWaterColor(optimizedColor);
            }

        }
    }

    private void askPermissionXiaomi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer != null && manufacturer.equalsIgnoreCase("Xiaomi")) {
                if (!Settings.canDrawOverlays(activity)) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter",
                            "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", activity.getPackageName());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Called from handler after the charger was removed; unlike checkStateOptimize it also clears
     * the time-left text on the gauge.
     */
    private void updateButtonOptimize() {
        btnOptimizeBG.setClickable(true);
        btnOptimize.setText(R.string.optimize_start);
        btnOptimizeDONE.setVisibility(View.GONE);
        btnOptimize.setTextColor(getResources().getColor(R.color.white));
        btnOptimizeBG.setBackgroundResource(R.drawable.bg_btn_optimize);
        circleWaterWaveView.setWaterColor(unoptimizedColor);
        circleWaterWaveView.setTimeLeft("", "");
    }

    private void updateChargingProgress(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Dividing by a float keeps the fraction before the cast, e.g. level 45 with scale 100
        // gives 45.0 and progress 45.
        float batteryPct = level * 100 / (float) scale;
        circleWaterWaveView.setProgress((int) batteryPct);
        int stateCharing = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, so the gauge keeps the charging wave while still
        // plugged in at 100 percent.
        boolean isCharging = stateCharing == BatteryManager.BATTERY_STATUS_CHARGING || stateCharing == BatteryManager.BATTERY_STATUS_FULL;

        if (!isCharging) {
            circleWaterWaveView.setAmplitude(Float.MAX_VALUE);
        } else {
            circleWaterWaveView.setAmplitude(3.0f);
        }
        float currentTimePerPercent = HawkHelper.getChargingSpeed(-1f);
        int currentSpeedIndex = HawkHelper.getChargingSpeedIndex(-1);
        // The time left is only updated when a charging speed and speed index have been stored;
        // otherwise the text from before stays.
        if (currentTimePerPercent > 0 && currentSpeedIndex > 0) {
            long timeLeftInHour, timeLeftInMin = 0;
            // Example: a stored 60000 per percent with level 70 of 100 gives 1,800,000; minutes
            // are (1,800,000 / 60000) % 60 = 30 and hours are 0, while the % 24 drops whole days.
            long timeLeftInSec = (long) (currentTimePerPercent * (scale - level));
            timeLeftInMin = (timeLeftInSec / (1000 * 60)) % 60;
            timeLeftInHour = (timeLeftInSec / (1000 * 60 * 60)) % 24;
            if (isCharging) {
                circleWaterWaveView.setTimeLeft(getString(R.string.time_left_main), getString(
                        R.string.time_left_value, Long.toString(timeLeftInHour), Long.toString(timeLeftInMin)));
            } else {
                circleWaterWaveView.setTimeLeft("", "");
            }
        }
    }

    /**
     * Detects a launch from the notification by a matching string extra, logs it, and marks the
     * click so DoneActivity receives it.
     */
    public void checkClickNotification() {
        if (activity != null && "EXTRA_NOTIFICATION".equals(activity.getIntent().getStringExtra("EXTRA_NOTIFICATION"))) {
            analyticsManager.logEvent(ManagerEvents.clickNotification());
            isNotiOptimizeClick = true;
        }
    }

    /**
     * Opens the system page that grants this package write access to system settings;
     * isClickDialogAskSetting makes onResume check again on return, and the missing-screen
     * exception is ignored.
     */
    public void askWriteSettings() {
        Toast.makeText(activity, R.string.ask_permission, Toast.LENGTH_LONG).show();
        try {
            isClickDialogAskSetting = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Write access only matters when the brightness or rotation step is enabled; below Android 6.0
     * the permission is granted at install, so it reports true.
     */
    public boolean canWriteSetting() {
        if (HawkHelper.isBrightness() || HawkHelper.isRotate()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity != null && !Settings.System.canWrite(activity)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Entry gate for a run: ignored while running, only a toast once already optimized, and
     * otherwise either optimize or a request for write-settings access.
     */
    public void doOptimize() {
        if (isOptimizing) {
            return;
        }

        if (myApplication != null && myApplication.isOptimized()) {
            analyticsManager.logEvent(ManagerEvents.clickOptimizeComplete());
            Toast.makeText(activity, getString(R.string.optimized), Toast.LENGTH_SHORT).show();
        } else {
            if (canWriteSetting()) {
                optimize();
            } else {
                askWriteSettings();
            }
        }
    }

    /**
     * Collapses MainActivity's permission sheet before the run, then tells the activity a run has
     * begun.
     */
    public void optimize() {
        ((MainActivity) requireActivity()).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ((MainActivity) requireActivity()).animBg(false);
        try {
            if (activity != null) {
                activity.optimizing();
            }

            // Views are looked up again from the inflated layout when a binding is null, so the
            // run can still find them.
            if (view != null) {
                if (layoutOverLay == null){
                    layoutOverLay = view.findViewById(R.id.layoutOverLay);
                }
                if (rippleBackground == null) {
                    rippleBackground = view.findViewById(R.id.rippleBackground);
                }
                if (imgTonado == null) {
                    imgTonado = view.findViewById(R.id.img_tonado);
                }
                if (btnOptimize == null) {
                    btnOptimize = view.findViewById(R.id.btn_optimize);
                }
                if (btnOptimizeBG == null) {
                    btnOptimizeBG = view.findViewById(R.id.btn_optimize_bg);
                }
                if (circleWaterWaveView == null) {
                    circleWaterWaveView = view.findViewById(R.id.seekbar_point);
                }
                if (txtProgress == null) {
                    txtProgress = view.findViewById(R.id.txt_progress);
                }
            }
            // The overlay is shown for the whole run and hidden when the last star animation ends.
            layoutOverLay.setVisibility(View.VISIBLE);
            isAdLoadFalse = false;
            rippleBackground.setVisibility(View.VISIBLE);
            rippleBackground.startRippleAnimation();

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate);
            imgTonado.startAnimation(animation);
            analyticsManager.logEvent(ManagerEvents.clickOptimize());
            btnOptimizeBG.setClickable(false);

            if (textRunning.equals("")) {
                try {
                    textRunning = getString(R.string.optimize_running);
                } catch (Exception ignored) {

                }
            }

            btnOptimize.setText(textRunning.toUpperCase());
            btnOptimizeBG.setBackgroundResource(R.drawable.btn_optimizing);
            // The flag is set before the step chain starts, so a second tap during the animation
            // returns early in doOptimize.
            isOptimizing = true;
            // The ad is loaded only for users without the billing state, not for a power-connected
            // launch, and not while another interstitial is showing.
            if (!AppPreference.getInstance(activity).getStateBilling()
                    && !actionPowerConnected
                    && !myApplication.isInterShow) {
                loadInterstitial();
            }
            // Consumed here so only the run started by the power-connected launch skips the ad.
            actionPowerConnected = false;
            txtProgress.setVisibility(View.VISIBLE);
            clearMem();
        } catch (Exception e) {
        }
    }

    /**
     * First step of the chain; each step moves the gauge indicator another 72 degrees (72, 144,
     * 216, 288, 360) and its completion callback starts the next step.
     */
    private void clearMem() {
        if (HawkHelper.isClearMem()) {
            showTextWhenOptimize(textCearRam);
            ChargeUtils.clearMem(activity.getApplicationContext());
        }
        circleWaterWaveView.setProgressAngle(-1);
        circleWaterWaveView.setDrawNeon(true);
        circleWaterWaveView.updateIndicatorIconPosition(72.0f, value -> offInternet());
    }

    /**
     * This step only advances the indicator to 144 degrees and performs no other action.
     */
    private void offInternet() {
        circleWaterWaveView.updateIndicatorIconPosition(144.0f, v -> offRotate());
    }

    private void offRotate() {
        // If the fragment was detached the chain stops here, so the later steps never run.
        if (isAdded() && activity != null) {
            if (HawkHelper.isRotate()) {
                activity.runOnUiThread(() -> txtProgress.setText(textOffRotate));
                ChargeUtils.offRotate(activity.getApplicationContext());
            }
            circleWaterWaveView.updateIndicatorIconPosition(216.0f, v -> offBluetooth());
        }
    }

    /**
     * Text changes go through runOnUiThread so they reach the view on the main thread whichever
     * thread calls this.
     */
    public void showTextWhenOptimize(String message) {
        if (isAdded() && activity != null) {
            activity.runOnUiThread(() -> txtProgress.setText(message));
        }
    }

    /**
     * Turns Bluetooth off only if that step is enabled in the settings, then advances the
     * indicator to 288 degrees.
     */
    private void offBluetooth() {
        if (HawkHelper.isBlueTooth()) {
            showTextWhenOptimize(textBluetoothOff);
            ChargeUtils.offBluetooth(activity);
        }
        circleWaterWaveView.updateIndicatorIconPosition(288.0f, v -> reduceBrightness());
    }

    private void reduceBrightness() {
        if (HawkHelper.isBrightness()) {
            showTextWhenOptimize(textMinBrightNess);
            ChargeUtils.reduceBrightness(activity.getApplicationContext());
        }
        // The rate counter goes up by one for each run that gets this far.
        HawkHelper.setKeyCountRate(HawkHelper.getKeyCountRate() + 1);
        // The final 360-degree callback switches the gauge to the optimized color, stops the
        // tornado and ripple, and starts the first star, which begins the star chain.
        circleWaterWaveView.updateIndicatorIconPosition(360.0f, value -> {
            circleWaterWaveView.setWaterColor(optimizedColor);
            circleWaterWaveView.setDrawNeon(false);
            activity.runOnUiThread(() -> {
                imgTonado.clearAnimation();
                rippleBackground.stopRippleAnimation();
                rippleBackground.setVisibility(View.INVISIBLE);
                icStar1.startAnimation(animation1);
            });
        });
    }

    /**
     * On Android 8.0 and later the service is started as a foreground service, only when it is not
     * already running, and any exception from the start is ignored; older versions use a plain
     * start.
     */
    private void startServiceWithThread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, PowerService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        if (!isServiceRunning(PowerService.class.getName())) {
                            activity.startForegroundService(intent);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    activity.startService(intent);
                }
            }
        };
        thread.start();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        view = layoutInflater.inflate(R.layout.fragment_optimize, viewGroup, false);
        // Views must be bound before initView, which reads them and may start a run through
        // optimizeWithNoti.
        ButterKnife.bind(this, view);
        analyticsManager = AnalyticsManager.getInstance();
        activity = (MainActivity) getActivity();
        isFirstMainActivity = true;
        if (myApplication == null && activity != null) {
            myApplication = (MyApplication) activity.getApplication();
        }
        startServiceWithThread();
        // Runs before initView so a notification launch is marked before optimizeWithNoti may
        // start a run.
        checkClickNotification();
        initView();
        Glide.with(activity.getApplicationContext()).load(R.drawable.ic_tornado).into(imgTonado);
        Glide.with(activity.getApplicationContext()).load(R.drawable.ic_star).into(icStar1);
        Glide.with(activity.getApplicationContext()).load(R.drawable.ic_star).into(icStar2);
        Glide.with(activity.getApplicationContext()).load(R.drawable.ic_star).into(icStar3);
        Glide.with(activity.getApplicationContext()).load(R.drawable.ic_star).into(icStar4);
        animation1 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
        animation2 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
        animation3 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
        animation4 = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);

        // Each listener starts the next star a set time after its own animation starts (250, 200,
        // 150 ms); the fourth has check set, so its end finishes the run instead of starting
        // another star.
        animation1.setAnimationListener(animationListener(icStar2, animation2, 250, false));
        animation2.setAnimationListener(animationListener(icStar3, animation3, 200, false));
        animation3.setAnimationListener(animationListener(icStar4, animation4, 150, false));
        animation4.setAnimationListener(animationListener(icStar4, animation4, 0, true));

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Because battery-changed is a sticky broadcast, registering returns the current battery
        // state straight away, so the gauge fills as soon as the view is created.
        activity.registerReceiver(broadcastReceiver, intentFilter);

        return view;
    }

    /**
     * check selects the role: false schedules animationScale on icStar after delay when this
     * animation starts; true runs the end-of-run logic when it finishes.
     */
    private Animation.AnimationListener animationListener(ImageView icStar, Animation animationScale, long delay,
                                                          boolean check) {
        return new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                if (!check) {
                    icStar.postDelayed(() -> icStar.startAnimation(animationScale), delay);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text and color changes are posted to the button's queue, while the flags are
                // reset here at once, so a new tap is allowed before the posted update runs.
                if (check) {
                    if (isAdded() && activity != null) {
                        btnOptimize.post(() -> {
                            btnOptimize.setText(textOptimizeDone.toUpperCase());
                            btnOptimizeDONE.setVisibility(View.VISIBLE);
                            try {
                                btnOptimize.setTextColor(getResources().getColor(R.color.color_text_done));
                            } catch (Exception e) {
                                // Fallback when the color resource cannot be read, for example
                                // after the fragment was detached.
                                btnOptimize.setTextColor(Color.parseColor("#00C51C"));
                            }
                            btnOptimizeBG.setBackgroundResource(R.drawable.btn_optimizing);
                            btnOptimizeBG.setClickable(false);
                            txtProgress.setVisibility(View.INVISIBLE);
                        });
                        isOptimizing = false;
                        isClickDialogAskSetting = false;
                        if (myApplication != null) {
                            myApplication.showNotificationOptimize();
                        }
                        btnOptimizeBG.setClickable(true);
                        clearStar();
                        // Called after isOptimizing is cleared, so the run counts as finished
                        // before the ad or DoneActivity appears.
                        checkAdsOptimize();
                        layoutOverLay.setVisibility(View.GONE);
                        if (activity != null) {
                            activity.optimized();
                        }
                    }

                }
            }
        };
    }

    /**
     * The ad is shown only if it loaded, the fragment is resumed, and the activity is not showing
     * its own interstitial or app-open ad; on every other path DoneActivity opens without the ad
     * flag, and after a shown ad the dismiss listener does the navigation.
     */
    private void checkAdsOptimize() {
        if (isAdLoadFalse || AppPreference.getInstance(activity).getStateBilling()) {
            moveDoneActivity(false, false);
        } else {
            if (interstitialAdsManager != null && interstitialAdsManager.isLoaded()) {
                if (allowAds && activity != null) {
                    if (!activity.isShowInterAds && !activity.appOpenAds.isShowingAd) {
                        interstitialAdsManager.showInterstitial();
                        isShowInterAds = true;
                        myApplication.isInterShow = true;
                    } else {
                        moveDoneActivity(false, false);
                    }
                } else {
                    moveDoneActivity(false, false);
                }
            } else {
                moveDoneActivity(false, false);
            }
        }
    }

    /**
     * Stops all four star animations; used at the end of a run and after an ad is dismissed.
     */
    private void clearStar() {
        icStar1.clearAnimation();
        icStar2.clearAnimation();
        icStar3.clearAnimation();
        icStar4.clearAnimation();
    }

    public void optimizeWithNoti(String intentState) {
        if (myApplication == null && activity != null) {
            myApplication = (MyApplication) activity.getApplication();
        }
        // Only the power-connected action or the optimizeNoti action starts a run; any other
        // action, or none, does nothing.
        if (intentState != null && (intentState.equals(Intent.ACTION_POWER_CONNECTED)
                || intentState.equals("optimizeNoti"))) {
            // Power connected marks the run to skip the ad; the notification action while an ad is
            // showing asks the dismiss listener not to open DoneActivity.
            if (intentState.equals(Intent.ACTION_POWER_CONNECTED)) {
                actionPowerConnected = true;
            } else if (myApplication != null && myApplication.isInterShow) {
                myApplication.isOptimizeWhenAdsShow = true;
            }
            // With a bound button the click listener runs the full permission flow; without one
            // the consent flag is read again and the run starts directly, skipping the dialog
            // below Android S.
            if (btnOptimizeBG != null) {
                btnOptimizeBG.callOnClick();
            } else {
                if (activity != null) {
                    sharedPref = activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
                    editor = sharedPref.edit();
                }
                if (sharedPref != null) {
                    isAcept = sharedPref.getBoolean(ACEPT, false);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (isBluetoothPermissionGranted()) {
                        doOptimize();
                    } else {
                        askForBluetoothPermissions(false);
                    }
                } else {
                    doOptimize();
                }
            }
        }
    }

    /**
     * Sticky, so an event posted before this fragment registered in onStart is still delivered;
     * removing it afterwards keeps it from being delivered again on the next registration.
     */
    @Subscribe(sticky = true)
    public void onOptimizeEvent(OptimizeEvent event) {
        btnOptimizeBG.callOnClick();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        activity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onPause() {
        // Cleared before the pause so checkAdsOptimize will not show an ad while the fragment is
        // in the background.
        allowAds = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        allowAds = true;
        // Resumes a flow the user left for a dialog, settings or permission screen, unless the
        // consent dialog is still open or the app is already optimized.
        if (isClickDialogAskSetting) {
            if (alertDialog == null || !alertDialog.isShowing()) {
                if (myApplication == null && activity != null) {
                    myApplication = (MyApplication) activity.getApplication();
                }
                if (myApplication != null && myApplication.isOptimized()) {
                    isClickDialogAskSetting = false;
                    return;
                } else {
                    // From Android S on, the run continues only with both write access and the
                    // Bluetooth permission; otherwise MainActivity's switches are updated so the
                    // permission sheet shows what is still missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (canWriteSetting()) {
                            if (isBluetoothPermissionGranted()) {
                                doOptimize();
                            }
                        } else {
                            if (isBluetoothPermissionGranted()) {
                                activity.changeSwBluetooth(true);
                            }
                            activity.changeSwSetting();
                        }
                    } else {
                        // Below Android S, a run continues once write access is granted; otherwise
                        // the flag is dropped so later resumes do not keep trying.
                        if (canWriteSetting()) {
                            doOptimize();
                        } else {
                            if (alertDialog == null || !alertDialog.isShowing()) {
                                isClickDialogAskSetting = false;
                            }
                        }
                    }
                }
            }
        }
        // Refreshes the button and notification on every resume, whether or not a flow was
        // resumed.
        checkOnWindowHasFocus();
    }

    @Override
    public void onStart() {
        // Registering here with unregistering in onStop means sticky events are received only
        // while the fragment is started.
        EventBus.getDefault().register(this);
        getStringText();
        if (myApplication == null && activity != null) {
            myApplication = (MyApplication) activity.getApplication();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        // These flags describe a single visible session, so they are reset when the fragment
        // stops.
        isFirstMainActivity = false;
        isNotiOptimizeClick = false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 98 is the overlay-permission screen; the result toast is shown only on
        // Android 10 and later.
        if (requestCode == 98) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Settings.canDrawOverlays(activity)) {
                    Toast.makeText(activity, "Enable Plug charging", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Feature is denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial the Bluetooth switch is turned off; when the system would still show a
        // rationale only a toast appears, otherwise the app details screen opens because the
        // dialog can no longer be shown.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT)) {
                        activity.changeSwBluetooth(false);
                        Toast.makeText(activity, getString(R.string.please_allow_permission), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.changeSwBluetooth(false);
                        openAppDetailScreen(false);
                    }
                }
            } else {
                // A granted permission continues into doOptimize only when the request was made
                // with changeSetting set to true.
                if (changeSetting) {
                    doOptimize();
                }
            }
        }
    }

}
