/*
 * Main charging screen: it shows battery level in a water-wave view and runs a multi-step
 * "optimize" sequence. A receiver hands each battery broadcast to a new thread, which passes it to
 * the main-thread `handler` to update the wave, the time-left text and, on unplug, the button. A
 * tap on the optimize button shows a consent dialog once, then `doOptimize` checks the
 * write-settings permission. `optimize` then chains `clearMem`, `offInternet`, `offRotate`,
 * `offBluetooth` and `reduceBrightness` through indicator callbacks, and a cascade of star
 * animations follows. When the last star ends, the screen shows an interstitial or opens
 * `DoneActivity`. Flags shared with `MyApplication` and the nested `OptimizeReceiver` coordinate
 * starts from notifications or from power-connect launches.
 */
package eco.com.fastchargerlite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eco.inappbilling.data.AppPreference;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import e.a.a.a.AnalyticsManager;

import eco.com.cross.CrossActivity;
import eco.com.event.OptimizeEvent;
import eco.com.event.StartActivityEvent;
import eco.com.util.AppUtils;
import eco.com.util.HawkHelper;
import eco.com.util.ManagerEvents;
import eco.com.util.ads.AppOpenManager;
import eco.com.util.ads.InterstitialAdListener;
import eco.com.util.ads.InterstitialAdsManager;
import eco.com.util.ads.SplashAppOpenManager;
import eco.com.view.circleripple.RippleBackground;
import eco.com.view.circlewaterwave.CircleWaterWaveView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The battery receiver is registered in onCreate and unregistered in onDestroy. The EventBus
 * subscription lives only between onStart and onStop, so sticky optimize events wait until the
 * screen is started.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Built once by createDialog during initView; onResume checks whether it is showing before it
     * resumes a pending optimization.
     */
    private AlertDialog alertDialog;
    private AnalyticsManager analyticsManager;
    /**
     * Private "SETTINGS" preferences; here they hold only the dialog-accepted flag under the ACEPT
     * key.
     */
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    @BindView(R.id.txtProgress)
    public TextView txtProgress;

    /**
     * Billing state read in initView; onResume recreates the activity when the stored state no
     * longer matches this value.
     */
    private boolean isBilling;
    @BindView(R.id.btnRemoveAds)
    public ImageView btnRemoveAds;
    @BindView(R.id.btnOptimizeDONE)
    public ImageView btnOptimizeDONE;
    @BindView(R.id.btn_cross)
    public ImageView btnCross;
    @BindView(R.id.circleWaterWaveView)
    public CircleWaterWaveView circleWaterWaveView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.btnOptimize)
    public TextView btnOptimize;
    @BindView(R.id.layoutOverLay)
    public RelativeLayout layoutOverLay;
    @BindView(R.id.btnOptimizeBG)
    public RelativeLayout btnOptimizeBG;
    @BindView(R.id.rippleBackground)
    public RippleBackground rippleBackground;
    @BindView(R.id.imgTonado)
    public ImageView imgTonado;
    @BindView(R.id.icStar1)
    public ImageView icStar1;
    @BindView(R.id.icStar2)
    public ImageView icStar2;
    @BindView(R.id.icStar3)
    public ImageView icStar3;
    @BindView(R.id.icStar4)
    public ImageView icStar4;

    @BindView(R.id.layout_ads)
    public LinearLayout layoutAds;

    /**
     * Set when the launch intent carries the notification extra, forwarded to DoneActivity, and
     * cleared in onStop.
     */
    public boolean isNotiOptimizeClick;

    private AdRequest.Builder mBuilder;
    private int optimizedColor, unoptimizedColor;
    private Animation animation1, animation2, animation3, animation4;
    /**
     * Preference key for whether the user accepted the optimize dialog; once true, later taps go
     * straight to doOptimize.
     */
    private final String ACEPT = "Acept";
    /**
     * True from optimize() until the last star animation ends; doOptimize returns early while it
     * is set, and checkStateOptimize leaves the button alone.
     */
    public boolean isOptimizing = false;
    /**
     * Last power source seen. The value -2 means no plugged state has been seen yet, so unplugged
     * broadcasts are ignored until a charger appears.
     */
    private int currentPlug = -2;
    private AppOpenManager appOpenManager;
    private boolean isAcept = false;
    private AdLoader _mNativeLoader;
    private NativeAd nativeAd;

    @BindView(R.id.nativeAdContainerGG)
    public FrameLayout nativeAdContainerGG;

    private String ID_ADS_GG = "YOUR_NATIVE_AD_UNIT_ID";
    private final String ID_INTERSTITIAL_AD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private InterstitialAdsManager interstitialAdsManager;
    /**
     * Reset at the start of each optimize run and set when the interstitial fails to load; while
     * true, checkAdsOptimize goes straight to DoneActivity.
     */
    private boolean isAdLoadFalse = false;
    /**
     * True only between onResume and onPause, so the interstitial is shown only while this screen
     * is in the foreground.
     */
    private boolean allowAds = true;
    private SplashAppOpenManager splashAppOpenManager;
    private BroadcastReceiver broadcastReceiver;

    /**
     * Set while the consent dialog or the system write-settings screen is pending; onResume uses
     * it to retry optimizing when the user comes back.
     */
    public boolean isClickDialogAskSetting;
    /**
     * Set when launched by a power-connected intent so that run skips loading an interstitial;
     * optimize() clears it after checking.
     */
    public boolean actionPowerConnected = false;
    private AppEventsLogger logger;

    /**
     * True from onCreate until the first onStop.
     */
    public boolean isFirstMainActivity;
    /**
     * True from the moment the interstitial is shown until it is dismissed or fails to show.
     */
    public boolean isShowInterAds;

    /**
     * Builds the listener that links the star animations. A non-last listener starts the next star
     * `delay` ms after its own star starts, so the stars overlap: star1 starts, star2 follows 250
     * ms later, star3 200 ms after that, and star4 150 ms after that. The last listener ends the
     * whole optimize run.
     */
    private Animation.AnimationListener animationListener(ImageView icStar, Animation animationScale, long delay, boolean last) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (!last) {
                    icStar.postDelayed(() -> icStar.startAnimation(animationScale), delay);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (last) {
                    // These button changes are posted to the button's queue, so they run after
                    // this callback returns rather than in line with the steps below.
                    btnOptimize.post(() -> {
                        btnOptimize.setText(getString(R.string.optimize_done).toUpperCase());
                        btnOptimizeDONE.setVisibility(View.VISIBLE);
                        btnOptimize.setTextColor(getResources().getColor(R.color.color_text_done));
                        btnOptimizeBG.setBackgroundResource(R.drawable.btn_optimizing);
                        btnOptimizeBG.setClickable(false);
                        txtProgress.setVisibility(View.INVISIBLE);
                    });
                    // Clearing both flags lets doOptimize run again and stops onResume from
                    // restarting an optimization.
                    isOptimizing = false;
                    isClickDialogAskSetting = false;

                    MyApplication.showNotificationOptimize();
                    btnOptimizeBG.setClickable(true);
                    clearStar();
                    // Either shows the interstitial, whose dismissal opens DoneActivity, or opens
                    // DoneActivity directly.
                    checkAdsOptimize();
                    layoutOverLay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    /**
     * The span colors the whole title black. Accept stores the ACEPT flag, so the dialog is
     * skipped on later taps, and then optimizes. Decline clears the pending flag, so onResume does
     * not start optimizing on its own. The dialog cannot be cancelled, so one of the two buttons
     * must be chosen.
     */
    private void createDialog() {
        final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
        String title = getString(R.string.title_dialog_optimize);
        SpannableStringBuilder ssbBuilder = new SpannableStringBuilder(title);
        ssbBuilder.setSpan(fcs, 0, getString(R.string.title_dialog_optimize).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog)
                .setTitle(ssbBuilder)
                .setMessage(getString(R.string.content_dialog_optimize))
                .setCancelable(false)

                .setPositiveButton(getString(R.string.acept), (dialog, id) -> {
                    // apply() writes asynchronously, but the flag is only read on later taps.
                    editor.putBoolean(ACEPT, true);
                    editor.apply();
                    doOptimize();
                })

                .setNegativeButton(getString(R.string.declin), (dialog, id) -> {
                    // Without this, the next onResume would see a pending request and call
                    // doOptimize despite the refusal.
                    isClickDialogAskSetting = false;
                    dialog.dismiss();

                });

        alertDialog = builder.create();
    }

    /**
     * Sets up views, colors and preferences, wires the optimize button and builds the battery
     * receiver. It then replays the launch intent: a power-connected or "optimizeNoti" action
     * triggers the button as if tapped. It needs the bound views and the ad and app-open managers,
     * which onCreate prepares first.
     */
    private void initView() {
        isBilling = AppPreference.getInstance(this).getStateBilling();
        Glide.with(MainActivity.this).asGif().load(R.drawable.remove_ads).into(btnRemoveAds);
        Glide.with(this).asGif().load(R.drawable.ic_cross).into(btnCross);

        optimizedColor = ResourcesCompat.getColor(getResources(), R.color.colorWaterOptimized, null);
        unoptimizedColor = ResourcesCompat.getColor(getResources(), R.color.colorWaterNormal, null);
        sharedPref = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        // Shows the done state immediately when a previous run is still marked optimized.
        if (MyApplication.isOptimized()) {
            btnOptimize.setText(getString(R.string.optimize_done).toUpperCase());
            btnOptimizeDONE.setVisibility(View.VISIBLE);
            circleWaterWaveView.setWaterColor(optimizedColor);

        }

        createDialog();
        btnOptimizeBG.setOnClickListener(view -> {
            // Disables the button for 2200 ms, so repeated taps in that window are dropped; the
            // Handler is created on the main thread, so re-enabling happens there.
            view.setEnabled(false);
            // Re-read on every tap so a consent given through the dialog is picked up.
            isAcept = sharedPref.getBoolean(ACEPT, false);

            new Handler().postDelayed(() -> view.setEnabled(true), 2200);

            if (!isAcept) {
                isClickDialogAskSetting = true;
                alertDialog.show();
            } else {
                doOptimize();
            }
        });

        // Each broadcast is handled on its own new thread, and its result is sent to the
        // main-thread `handler`. A battery-changed intent is attached as msg.obj; a
        // power-disconnected broadcast sends an empty message that only reaches the base handler.
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                new Thread(() -> {
                    Message msg = new Message();
                    // Which power source is plugged in, if any
                    int plugStatus = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                    String action = intent.getAction();

                    if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                        msg.obj = intent;
                        // Remember the last real power source, and an unplug once it is handled.
                        // Any other value, including -1 when the extra is missing, is treated as
                        // unplugged.
                        if (plugStatus == BatteryManager.BATTERY_PLUGGED_AC || plugStatus == BatteryManager.BATTERY_PLUGGED_USB || plugStatus == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                            currentPlug = plugStatus;

                        } else if (currentPlug > -2) {
                            // Reacts only to the first unplugged value after a change. For
                            // example, AC plugged (1) sets currentPlug to 1; the next broadcast
                            // with 0 differs and is handled, setting currentPlug to 0; later 0
                            // broadcasts are skipped.
                            if (currentPlug != plugStatus) {
                                boolean isRestorePlug = HawkHelper.isRestoreUnplug();
                                // With exit-on-unplug enabled, the screen closes only when no
                                // tracked activity exists, or when MainActivity or FloatActivity
                                // is current.
                                if (HawkHelper.isExitUnplug()) {
                                    if (splashAppOpenManager.getCurrentActivity() == null || splashAppOpenManager.getCurrentActivity() instanceof MainActivity
                                            || splashAppOpenManager.getCurrentActivity() instanceof FloatActivity) {
                                        finish();
                                    }
                                } else if (!MyApplication.isOptimized() || isRestorePlug) {
                                    // what = 1 makes the handler reset the button to its start
                                    // state; this happens when not optimized or when
                                    // restore-on-unplug is enabled.
                                    msg.what = 1;
                                }
                                currentPlug = plugStatus;
                            }
                        }
                    }
                    handler.sendMessage(msg);
                }).start();
            }
        };

        // The launch intent decides whether optimizing starts without a tap.
        String action = getIntent().getAction();

        if (action != null && (action.equals(Intent.ACTION_POWER_CONNECTED) || action.equals("optimizeNoti"))) {
            if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                // Marks the power-connect launch so optimize() skips the interstitial load for
                // this run.
                actionPowerConnected = true;
            } else if (MyApplication.isInterShow) {
                // Tells the interstitial's dismiss callback not to open DoneActivity, because a
                // new optimize run was requested while the ad was showing.
                MyApplication.isOptimizeWhenAdsShow = true;
            }
            // Goes through the same click path as a tap, including the consent dialog and the 2200
            // ms lockout.
            btnOptimizeBG.callOnClick();
        }

        MyApplication.showNotificationOptimize();
    }

    /**
     * Stops all four star animations so none keeps scheduling or repeating after a run ends.
     */
    private void clearStar() {
        icStar1.clearAnimation();
        icStar2.clearAnimation();
        icStar3.clearAnimation();
        icStar4.clearAnimation();
    }

    /**
     * First step of the optimize chain. Each step does its work only if its setting is enabled. It
     * then moves the indicator in five equal steps of 72 up to 360 and passes the next step as the
     * callback, so the steps always run in this fixed order.
     */
    private void clearMem() {
        if (HawkHelper.isClearMem()) {
            // Goes through runOnUiThread, because the steps can be reached from the wave view's
            // callbacks.
            showTextWhenOptimize(R.string.function_clear_ram);
            ChargeUtils.clearMem(MyApplication.getAppContext());
        }

        circleWaterWaveView.setProgressAngle(-1);
        circleWaterWaveView.setDrawNeon(true);
        circleWaterWaveView.updateIndicatorIconPosition(72, progress -> offInternet());
    }

    /**
     * Performs no setting change itself; it only advances the indicator to 144 and hands off to
     * offRotate.
     */
    private void offInternet() {
        circleWaterWaveView.updateIndicatorIconPosition(144, progress -> offRotate());
    }

    /**
     * Rotation is one of the two features that need the write-settings permission checked in
     * canWriteSetting.
     */
    private void offRotate() {
        if (HawkHelper.isRotate()) {
            runOnUiThread(() -> txtProgress.setText(getString(R.string.function_off_rotate)));
            ChargeUtils.offRotate(MyApplication.getAppContext());
        }
        circleWaterWaveView.updateIndicatorIconPosition(216, progress -> offBluetooth());
    }

    private void offBluetooth() {
        if (HawkHelper.isBlueTooth()) {
            showTextWhenOptimize(R.string.function_off_bluetooth);
            ChargeUtils.offBluetooth(MyApplication.getAppContext());
        }
        circleWaterWaveView.updateIndicatorIconPosition(288, progress -> reduceBrightness());
    }

    /**
     * Last step of the chain, which counts one more run in the rate counter. When the indicator
     * reaches 360, it colors the water as optimized, stops the tornado and ripple, and starts
     * star1, which begins the star cascade.
     */
    private void reduceBrightness() {
        if (HawkHelper.isBrightness()) {
            showTextWhenOptimize(R.string.function_min_brightness);
            ChargeUtils.reduceBrightness(MyApplication.getAppContext());
        }
        int countRate = HawkHelper.getKeyCountRate();
        HawkHelper.setKeyCountRate(countRate + 1);
        circleWaterWaveView.updateIndicatorIconPosition(360, progress -> {
            circleWaterWaveView.setWaterColor(optimizedColor);
            circleWaterWaveView.setDrawNeon(false);
            // The view callback may not be on the main thread, so the animation changes are posted
            // there.
            runOnUiThread(() -> {
                imgTonado.clearAnimation();
                rippleBackground.stopRippleAnimation();
                rippleBackground.setVisibility(View.INVISIBLE);
                icStar1.startAnimation(animation1);

            });
        });
    }

    /**
     * Can be called from any thread; the text update is posted to the UI thread.
     */
    public void showTextWhenOptimize(int stringId) {
        runOnUiThread(() -> txtProgress.setText(getString(stringId)));
    }


    /**
     * The native ad is requested only after Mobile Ads initialization reports completion.
     */
    private void showAds() {
        MobileAds.initialize(getApplicationContext(), initializationStatus -> loadMediationAds());


    }

    /**
     * `optimized` and `ShowInter` are always sent, and `notiOptimizeClick` only when true.
     * NEW_TASK with CLEAR_TOP reuses DoneActivity if it is already in the stack.
     */
    private void moveDoneActivity(boolean optimized, boolean showInter) {
        Intent intent = new Intent(this, DoneActivity.class);
        intent.putExtra("optimized", optimized);
        intent.putExtra("ShowInter", showInter);
        if (isNotiOptimizeClick) {
            intent.putExtra("notiOptimizeClick", isNotiOptimizeClick);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Goes straight to DoneActivity for billed users, after a failed interstitial load, or when
     * the ad is not loaded or the screen is not in the foreground. Otherwise it shows the
     * interstitial, and its dismiss callback opens DoneActivity instead.
     */
    private void checkAdsOptimize() {
        if (isAdLoadFalse || isBilling) {
            moveDoneActivity(false, false);
        } else {
            if (interstitialAdsManager.isLoaded() && allowAds) {
                interstitialAdsManager.showInterstitial();
                isShowInterAds = true;
                MyApplication.isInterShow = true;
            } else {
                moveDoneActivity(false, false);
            }
        }
    }

    /**
     * Starts loading and attaches the callbacks that move the screen on after the ad.
     */
    private void loadInterstitial() {
        interstitialAdsManager.loadAds();
        interstitialAdsManager.setListener(new InterstitialAdListener() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                isShowInterAds = false;
                MyApplication.isInterShow = false;
                clearStar();
                if (!MyApplication.isOptimizeWhenAdsShow) {
                    if (!appOpenManager.isBackground()) {
                        moveDoneActivity(false, true);
                    }
                } else {
                    MyApplication.isOptimizeWhenAdsShow = false;
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                isAdLoadFalse = true;
                MyApplication.isInterShow = false;
                MyApplication.isOptimizeWhenAdsShow = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                isShowInterAds = false;
                MyApplication.isInterShow = false;
                moveDoneActivity(false, false);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
            }
        });
    }

    /**
     * Clears the start-from-broadcast flag and then finishes every activity with this task
     * affinity, not only this one.
     */
    @Override
    public void onBackPressed() {
        ((MyApplication) getApplication()).setStartFromBroadcast(false);
        finishAffinity();
    }

    /**
     * Resets the button and the wave to the not-optimized state and blanks the time-left text; the
     * handler calls this when what is 1.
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

    /**
     * The no-argument Handler binds to the thread that creates the activity, the main thread, so
     * receiver threads can update views through it.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Intent batteryIntent = (Intent) msg.obj;
            if (batteryIntent != null) {
                updateChargingProgress(batteryIntent);
            }

            if (msg.what == 1) {
                updateButtonOptimize();

            }
            super.handleMessage(msg);
        }
    };

    /**
     * Percentage is level * 100 / scale; for example level 45 and scale 100 give 45.0, stored as
     * 45. Not charging sets the largest possible amplitude, while charging or full sets 3. Time
     * left needs a positive stored speed and index, and it is shown only while charging.
     */
    private void updateChargingProgress(Intent batteryIntent) {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        float p = level * 100;
        float percentage = p / scale;
        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;

        circleWaterWaveView.setProgress((int) percentage);
        if (!isCharging) {
            circleWaterWaveView.setAmplitude(Float.MAX_VALUE);
        } else {
            circleWaterWaveView.setAmplitude(3f);
        }

        float chargingSpeed = HawkHelper.getChargingSpeed(-1);
        int chargingSpeedIndex = HawkHelper.getChargingSpeedIndex(-1);
        if (chargingSpeed > 0 && chargingSpeedIndex > 0) {
            // Remaining units times the stored speed, read as milliseconds. For example scale 100,
            // level 40 and speed 90000 give 5,400,000, which shows 1 hour and 30 minutes; hours
            // wrap at 24.
            float elapseTime = (scale - level) * chargingSpeed;
            long minute = (long) elapseTime / (1000 * 60) % 60;
            long hour = (long) elapseTime / (1000 * 60 * 60) % 24;
            if (isCharging) {
                circleWaterWaveView.setTimeLeft(getString(R.string.time_left_main),
                        getString(R.string.time_left_value, Long.toString(hour), Long.toString(minute)));
            } else {
                circleWaterWaveView.setTimeLeft("", "");
            }

        }
    }

    /**
     * Starts PowerService off the main thread; from API 26 it uses startForegroundService.
     */
    private void startServiceWithThread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Intent intent = new Intent(MainActivity.this, PowerService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        };
        thread.start();
    }

    /**
     * The order matters: views are bound before initView touches them, the ad and app-open
     * managers exist before the receiver and click paths use them, and the notification flag is
     * set before initView can auto-click. The receiver is registered last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = AppEventsLogger.newLogger(this);
        analyticsManager = AnalyticsManager.getInstance();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        isFirstMainActivity = true;
        splashAppOpenManager = ((MyApplication) getApplication()).getSplashAppOpenManager();
        interstitialAdsManager = new InterstitialAdsManager(this, ID_INTERSTITIAL_AD);
        appOpenManager = ((MyApplication) getApplication()).getAppOpenManager();
        startServiceWithThread();
        checkClickNotification();
        initView();

        animation1 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in);
        animation2 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in);
        animation3 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in);
        animation4 = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_in);

        // Each star's start schedules the next star. The fourth listener is marked last, so its
        // end finishes the run.
        animation1.setAnimationListener(animationListener(icStar2, animation2, 250, false));
        animation2.setAnimationListener(animationListener(icStar3, animation3, 200, false));
        animation3.setAnimationListener(animationListener(icStar4, animation4, 150, false));
        animation4.setAnimationListener(animationListener(icStar4, animation4, 0, true));

        if (!isBilling) {
            showAds();
            btnRemoveAds.setVisibility(View.VISIBLE);
        } else {
            btnRemoveAds.setVisibility(View.GONE);
        }

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state as soon as it is registered.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Treats the launch as a notification tap when the extra's value equals its own key, which
     * logs the click and flags it for DoneActivity.
     */
    private void checkClickNotification() {
        if ("EXTRA_NOTIFICATION".equals(getIntent().getStringExtra("EXTRA_NOTIFICATION"))) {
            analyticsManager.logEvent(ManagerEvents.clickNotification());

            isNotiOptimizeClick = true;
        }

    }


    /**
     * Pairs with the registration at the end of onCreate.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Stores the new intent so that later getIntent() calls see it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * The event is sticky, so one posted before onStart registers this screen is delivered on
     * registration. It is removed after use, so the next registration does not run optimize again.
     */
    @Subscribe(sticky = true)
    public void onOptimizeEvent(OptimizeEvent optimizeEvent) {
        btnOptimizeBG.callOnClick();
        EventBus.getDefault().removeStickyEvent(optimizeEvent);
    }

    /**
     * From API 23, on devices whose Build.MANUFACTURER matches the name below, opens that vendor's
     * app-permission editor when overlay permission is not granted.
     */
    private void askPermissionXiaomi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer != null && manufacturer.equalsIgnoreCase("Xiaomi")) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", getPackageName());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Shows a hint and opens the system write-settings page for this package. The pending flag
     * makes onResume retry optimizing when the user returns; if no activity handles the intent,
     * nothing further happens.
     */
    private void askWriteSettings() {
        Toast.makeText(this, R.string.ask_permission, Toast.LENGTH_LONG).show();
        Intent intent;
        try {
            isClickDialogAskSetting = true;
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + this.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On API 29 and above, a result with this request code only reports whether overlay
        // permission is now granted.
        if (requestCode == 98) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "Enable Plug charging", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Feature is denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Permission is needed only when the brightness or rotate feature is enabled, and only from
     * API 23. In all other cases this returns true.
     */
    private boolean canWriteSetting() {
        if (HawkHelper.isBrightness() || HawkHelper.isRotate()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Settings.System.canWrite(MyApplication.getAppContext());
            }
        }
        return true;
    }

    /**
     * Starts a run: it shows the overlay and the spinning visuals, logs the click and locks the
     * button. For non-billed users it preloads the interstitial, unless this run came from a
     * power-connect launch or an ad is already showing. clearMem then starts the step chain.
     */
    public void optimize() {

        layoutOverLay.setVisibility(View.VISIBLE);
        isAdLoadFalse = false;

        rippleBackground.setVisibility(View.VISIBLE);
        rippleBackground.startRippleAnimation();
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        imgTonado.startAnimation(rotateAnimation);

        analyticsManager.logEvent(ManagerEvents.clickOptimize());
        logger.logEvent("Main_ButtonOptimizeStart_Clicked");

        btnOptimizeBG.setClickable(false);
        btnOptimize.setText(getString(R.string.optimize_running).toUpperCase());
        btnOptimizeBG.setBackgroundResource(R.drawable.btn_optimizing);
        isOptimizing = true;
        if (!isBilling) {
            if (!actionPowerConnected && !MyApplication.isInterShow) {
                loadInterstitial();
            }
        }
        // Cleared here so only the run launched by power-connect skips the ad preload.
        actionPowerConnected = false;
        txtProgress.setVisibility(View.VISIBLE);
        clearMem();
    }


    /**
     * Ignored while a run is in progress. If already optimized, it only logs and toasts. Otherwise
     * it optimizes when the permission allows, or sends the user to the settings screen.
     */
    public void doOptimize() {
        if (isOptimizing) {
            return;
        }
        if (MyApplication.isOptimized()) {
            analyticsManager.logEvent(ManagerEvents.clickOptimizeComplete());
            logger.logEvent("Main_ButtonOptimizeDone_Clicked");
            Toast.makeText(this, getString(R.string.optimized), Toast.LENGTH_SHORT).show();
        } else {
            if (canWriteSetting()) {
                optimize();
            } else {
                askWriteSettings();
            }
        }
    }

    /**
     * Each native ad that arrives replaces the one shown before, and the old ad is destroyed
     * first. A load failure hides the whole ad area.
     */
    public void loadMediationAds() {
        AdRequest.Builder builder = new AdRequest.Builder();
        _mNativeLoader = new AdLoader.Builder(getApplicationContext(), ID_ADS_GG)
                .forNativeAd(unifiedNativeAd -> {
                    nativeAdContainerGG.setVisibility(View.VISIBLE);
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                    AppUtils.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    nativeAdContainerGG.removeAllViews();
                    nativeAdContainerGG.addView(adView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        layoutAds.setVisibility(View.GONE);
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .build();
        _mNativeLoader.loadAd(builder.build());
    }

    private void openActivity(Class<? extends Activity> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Handles the menu, settings, remove-ads and cross-sell buttons; settings and cross-sell also
     * log an analytics event.
     */
    @OnClick({R.id.btnMenu, R.id.btn_settings, R.id.btnRemoveAds, R.id.btn_cross})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMenu:
                openActivity(MenuActivity.class);
                break;
            case R.id.btn_settings:
                analyticsManager.logEvent(ManagerEvents.settingClicked());

                openActivity(SettingsActivity.class);
                break;
            case R.id.btnRemoveAds:
                openActivity(PurchaseActivity.class);
                break;
            case R.id.btn_cross:
                analyticsManager.logEvent(ManagerEvents.clickCrossSell());
                openActivity(CrossActivity.class);
                break;

        }
    }

    /**
     * Re-allows ads, then resumes an optimization requested before the user left for the settings
     * screen. That happens only when the dialog is not showing and the run has not already
     * completed; without permission the request is dropped. A changed billing state rebuilds the
     * screen, and the button state is refreshed last.
     */
    @Override
    public void onResume() {
        super.onResume();
        allowAds = true;
        if (isClickDialogAskSetting && (alertDialog == null || !alertDialog.isShowing())) {
            if (MyApplication.isOptimized()) {
                isClickDialogAskSetting = false;
                return;
            }
            if (canWriteSetting()) {
                doOptimize();
            } else {
                if (alertDialog == null || !alertDialog.isShowing()) {
                    isClickDialogAskSetting = false;
                }
            }
        }
        // Recreating rebuilds the views, so ad visibility matches the new billing state.
        if (isBilling != AppPreference.getInstance(this).getStateBilling().booleanValue()) {
            recreate();
        }

        checkOnWindowHasFocus();
    }

    @Override
    public void onPause() {
        // Cleared before the activity leaves the foreground, so a loaded interstitial is not shown
        // over another screen.
        allowAds = false;
        super.onPause();
    }


    @Override
    public void onStart() {
        EventBus.getDefault().register(this);  //eventbus register
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);  //eventbus unregister
        super.onStop();
        // Reset on every stop, so a later optimize from this instance is not reported as a
        // notification tap.
        isFirstMainActivity = false;
        isNotiOptimizeClick = false;
    }

    /**
     * Refreshes the button state from onResume as if the window had gained focus.
     */
    public void checkOnWindowHasFocus() {
        onWindowHasFocus();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            onWindowHasFocus();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Syncs the button with the app-wide optimized flag. A run in progress keeps its running look
     * until it finishes.
     */
    public void checkStateOptimize() {
        if (!MyApplication.isOptimized()) {
            if (!isOptimizing) {
                btnOptimize.setText(R.string.optimize_start);
                btnOptimize.setTextColor(getResources().getColor(R.color.white));
                btnOptimizeDONE.setVisibility(View.GONE);
                btnOptimizeBG.setBackgroundResource(R.drawable.bg_btn_optimize);
                btnOptimizeBG.setClickable(true);
                circleWaterWaveView.setWaterColor(unoptimizedColor);
            }
        } else {
            btnOptimize.setText(getString(R.string.optimize_done).toUpperCase());
            btnOptimizeDONE.setVisibility(View.VISIBLE);
            btnOptimizeBG.setBackgroundResource(R.drawable.btn_optimizing);
            btnOptimize.setTextColor(getResources().getColor(R.color.color_text_done));
            btnOptimizeBG.setClickable(true);
            circleWaterWaveView.setWaterColor(optimizedColor);

        }
    }

    /**
     * Called on focus gain and on resume, so the button and the optimize notification match the
     * current state.
     */
    public void onWindowHasFocus() {
        checkStateOptimize();
        MyApplication.showNotificationOptimize();
    }

    /**
     * Handles the notification's optimize action on its own thread. If MainActivity is the top
     * activity, it posts a sticky OptimizeEvent, which clicks the button. Otherwise it launches
     * SplashActivity with a sticky StartActivityEvent. It posts the OptimizeEvent as well while
     * the splash is showing, so the event is waiting when MainActivity registers.
     */
    public static class OptimizeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            new Thread(() -> {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
                ComponentName componentName = null;
                // getRunningTasks may return an empty list, which leaves componentName null and
                // takes the launch branch.
                if (runningTaskInfoList.size() != 0) {
                    componentName = runningTaskInfoList.get(0).topActivity;
                }
                // Closes open system dialogs, such as the notification shade, before acting.
                context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                if (componentName != null && MainActivity.class.getName().equals(componentName.getClassName())) {
                    try {
                        new Handler().post(() -> EventBus.getDefault().postSticky(new OptimizeEvent()));
                    } catch (RuntimeException e) {
                        // No looper on this thread: post to the main looper instead
                        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().postSticky(new OptimizeEvent()));
                    }
                } else {
                    if (((MyApplication) context.getApplicationContext()).splashShowing) {
                        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().postSticky(new OptimizeEvent()));
                    }
                    // Marks that the interstitial dismiss callback should not open DoneActivity,
                    // because a new optimize is on its way.
                    if (MyApplication.isInterShow) {
                        MyApplication.isOptimizeWhenAdsShow = true;
                    }
                    AnalyticsManager.getInstance().logEvent(ManagerEvents.notioptimizeClick());
                    Intent activityIntent = new Intent(context, SplashActivity.class);
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The sticky event is posted before the splash starts, so the splash can read
                    // it when it registers.
                    new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().postSticky(new StartActivityEvent(true)));
                    context.startActivity(activityIntent);

                }
            }).start();
        }
    }
}
