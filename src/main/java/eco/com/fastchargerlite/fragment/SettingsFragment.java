/*
 * Shows the charging settings screen, fills its checkboxes and plug-mode radio group from
 * HawkHelper, and writes each later user change back through HawkHelper while logging it to
 * AnalyticsManager and the Facebook AppEventsLogger. onCreateView binds the views, counts this
 * visit, loads the stored values into the widgets and only then attaches this fragment as
 * listener. The two onCheckedChanged overloads split the work by widget id: a checkbox id picks
 * which HawkHelper setter runs, and a radio id picks the plug-mode string. onDestroyView releases
 * the ButterKnife bindings, so the view fields are null after it.
 */
package eco.com.fastchargerlite.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.appevents.AppEventsLogger;

import e.a.a.a.AnalyticsManager;

import eco.com.fastchargerlite.R;
import eco.com.util.HawkHelper;
import eco.com.util.ManagerEvents;

/**
 * Implements both checked-change interfaces so one instance listens to the checkboxes and to the
 * radio group; Java picks the overload by the argument type.
 */
public class SettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.clear_ram)
    public CheckBox clearRam;
    @BindView(R.id.off_internet)
    public CheckBox offInternet;
    @BindView(R.id.min_brightness)
    public CheckBox minBrightness;
    @BindView(R.id.off_bluetooth)
    public CheckBox offBluetooth;
    @BindView(R.id.off_rotate)
    public CheckBox offRotate;
    @BindView(R.id.titleAskCharging)
    public TextView titleAskCharging;
    @BindView(R.id.titleAuto)
    public TextView titleAuto;

    @BindView(R.id.trigger_on_plug)
    public RadioGroup triggerOnPlug;
    @BindView(R.id.exit_on_unplug)
    public CheckBox exitOnUnplug;
    @BindView(R.id.restore_on_exit)
    public CheckBox restoreOnExit;
    @BindView(R.id.full_battery_on_exit)
    public CheckBox fullBatteryOnExit;
    @BindView(R.id.layoutAuto)
    public LinearLayout layoutAuto;

    /**
     * Visits to this screen, read from HawkHelper and incremented once per onCreateView; for
     * example, a stored 3 becomes 4 and is saved back.
     */
    private int count;


    /**
     * Must run after updateSetting, otherwise the initial setChecked and check calls would fire
     * onCheckedChanged and log and store each value as if the user had clicked it.
     */
    private void listener() {
        clearRam.setOnCheckedChangeListener(this);
        offInternet.setOnCheckedChangeListener(this);
        minBrightness.setOnCheckedChangeListener(this);
        offBluetooth.setOnCheckedChangeListener(this);
        offRotate.setOnCheckedChangeListener(this);
        triggerOnPlug.setOnCheckedChangeListener(this);
        exitOnUnplug.setOnCheckedChangeListener(this);
        restoreOnExit.setOnCheckedChangeListener(this);
        fullBatteryOnExit.setOnCheckedChangeListener(this);

    }

    /**
     * Created in onCreateView; both handlers use it, so they depend on the view having been
     * created first.
     */
    private AppEventsLogger logger;

    private AnalyticsManager analyticsManager;

    private Unbinder unbinder;

    private void updateSetting() {
        clearRam.setChecked(HawkHelper.isClearMem());
        minBrightness.setChecked(HawkHelper.isBrightness());
        offBluetooth.setChecked(HawkHelper.isBlueTooth());
        offRotate.setChecked(HawkHelper.isRotate());
        // Reads the plug mode with ASK_2_RUN as the default; a stored string matching none of the
        // three cases leaves the radio group without a new check.
        switch (HawkHelper.getModePlug("ASK_2_RUN")) {
            case "ASK_2_RUN":
                triggerOnPlug.check(R.id.ask_run);
                break;
            case "NO_RUN":
                triggerOnPlug.check(R.id.no_run);
                break;
            case "AUTO_RUN":
                triggerOnPlug.check(R.id.auto_run);
                break;
        }


        exitOnUnplug.setChecked(HawkHelper.isExitUnplug());
        restoreOnExit.setChecked(HawkHelper.isRestoreUnplug());
        fullBatteryOnExit.setChecked(HawkHelper.isTriggerFullBattery());


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
        // Each case logs one AnalyticsManager event and then calls a HawkHelper setter. Every case
        // except full_battery_on_exit also logs a Facebook event whose name ends in Checked or
        // UnChecked according to isChecked.
        switch (buttonView.getId()) {
            case R.id.clear_ram:
                analyticsManager.logEvent(ManagerEvents.clickClearRam());
                if (isChecked) {
                    logger.logEvent("Setting_ClearRam_Checked");
                } else {
                    logger.logEvent("Setting_ClearRam_UnChecked");
                }
                HawkHelper.setClearMem(isChecked);
                break;
            case R.id.off_internet:
                analyticsManager.logEvent(ManagerEvents.clickWifiOff());
                if (isChecked) {
                    logger.logEvent("Setting_InternetOff_Checked");
                } else {
                    logger.logEvent("Setting_InternetOff_UnChecked");
                }
                HawkHelper.setInternet(false);
                break;
            case R.id.min_brightness:
                analyticsManager.logEvent(ManagerEvents.clickBrightNessMin());
                if (isChecked) {
                    logger.logEvent("Setting_BrightnessMin_Checked");
                } else {
                    logger.logEvent("Setting_BrightnessMin_UnChecked");
                }
                HawkHelper.setBrightness(isChecked);
                break;
            case R.id.off_bluetooth:
                analyticsManager.logEvent(ManagerEvents.clickBlueToothOff());
                if (isChecked) {
                    logger.logEvent("Setting_BluetoothOff_Checked");
                } else {
                    logger.logEvent("Setting_BluetoothOff_UnChecked");
                }
                HawkHelper.setBlueTooth(isChecked);
                break;
            case R.id.off_rotate:
                analyticsManager.logEvent(ManagerEvents.clickRotateOff());
                if (isChecked) {
                    logger.logEvent("Setting_RotateOff_Checked");
                } else {
                    logger.logEvent("Setting_RotateOff_UnChecked");
                }
                HawkHelper.setRotate(isChecked);
                break;
            case R.id.exit_on_unplug:
                analyticsManager.logEvent(ManagerEvents.clickExitAppUnplug());
                if(isChecked){
                    logger.logEvent("Setting_AutoExitApp_Checked");
                }else{
                    logger.logEvent("Setting_AutoExitApp_UnChecked");
                }
                HawkHelper.setExitUnplug(isChecked);
                break;
            case R.id.restore_on_exit:
                analyticsManager.logEvent(ManagerEvents.clickRestoreUnplug());

                if(isChecked){
                    logger.logEvent("Setting_AutoRestoreState_Checked");
                }else{
                    logger.logEvent("Setting_AutoRestoreState_UnChecked");
                }
                HawkHelper.setRestoreUnplug(isChecked);
                break;
            // Logs only the analytics event; this box has no Facebook event.
            case R.id.full_battery_on_exit:
                analyticsManager.logEvent(ManagerEvents.clickAlertWhenFull());
                HawkHelper.setTriggerFullBattery(isChecked);
                break;

        }
        edit.apply();

    }


    /**
     * Order matters here: bind before any view field is touched, create both loggers before
     * listeners can fire, and load stored settings before listener() attaches the handlers.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.logEvent(ManagerEvents.settingShow());

        logger = AppEventsLogger.newLogger(getActivity());
        count = HawkHelper.getCoutBackSetting();
        count++;
        HawkHelper.setCountBackSetting(count);
        updateSetting();
        listener();
        // Hidden after its listener is attached; the label is still set, so showing it again needs
        // only a visibility change.
        offInternet.setVisibility(View.GONE);
        offInternet.setText(R.string.function_off_wifi);
        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
        switch (id) {
            case R.id.ask_run:
                analyticsManager.logEvent(ManagerEvents.clickAskWhenPlug());
                logger.logEvent("Setting_ShowAskDialog_Selected");
                HawkHelper.setModePlug("ASK_2_RUN");
                break;
            case R.id.auto_run:
                analyticsManager.logEvent(ManagerEvents.clickRunWhenPlug());
                logger.logEvent("Setting_AutoRunApp_Selected");
                HawkHelper.setModePlug("AUTO_RUN");
                break;
            case R.id.no_run:
                analyticsManager.logEvent(ManagerEvents.clickNotRunWhenPlug());
                logger.logEvent("Setting_DoNotRun_Selected");
                HawkHelper.setModePlug("NO_RUN");
                break;
        }
        edit.apply();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so nothing may touch them until onCreateView binds again;
        // a second unbind on the same binder throws.
        unbinder.unbind();
    }
}
