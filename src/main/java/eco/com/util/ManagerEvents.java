package eco.com.util;

import android.os.Bundle;

import e.a.a.a.b_2;

/**
 * Each factory builds a fresh event with its own empty Bundle, so a caller may add parameters to
 * one event without touching any other. Event names are plain string keys; renaming one starts a
 * new series in the analytics backend rather than continuing the old one.
 */
public class ManagerEvents {

    public static b_2 showAdsMain() {
        return new b_2("V2_Main_Ads_Showed", new Bundle());
    }
    public static b_2 showAdsMenu() {
        return new b_2("V2_Slidemenu_Ads_Showed", new Bundle());
    }

    public static b_2 showAdsScreenDone() {
        return new b_2("V2_OptimizeDone_Ads_Showed", new Bundle());

    }
    public static b_2 clickAdsMain() {
        return new b_2("V2_Main_Ads_Clicked", new Bundle());
    }

    public static b_2 clickAdsScreenDone() {
        return new b_2("V2_OptimizeDone_Ads_Clicked", new Bundle());

    }
    public static b_2 clickBuyNow() {
        return new b_2("V2_Removead_ButtonBuynow_Clicked", new Bundle());
    }
    public static b_2 clickClose() {
        return new b_2("V2_Removead_ButtonClose_Clicked", new Bundle());
    }
    public static b_2 clickOk() {
        return new b_2("V2_OptimizeDone_ButtonOK_Clicked", new Bundle());
    }
    public static b_2 clickClearRam() {
        return new b_2("V2_Setting_ClearRam_Selected", new Bundle());
    }

    public static b_2 clickSettingsMenu() {
        return new b_2("V2_Slidemenu_iconSetting_Clicked", new Bundle());
    }
    public static b_2 clickOptimize() {
        return new b_2("V2_Main_ButtonOptimize_Clicked", new Bundle());
    }
    public static b_2 clickRotateOff() {
        return new b_2("V2_Setting_RotateOff_Selected", new Bundle());
    }
    public static b_2 clickWifiOff() {
        return new b_2("V2_Setting_WifiOff_Selected", new Bundle());
    }
    public static b_2 clickBlueToothOff() {
        return new b_2("V2_Setting_BluetoothOff_Selected", new Bundle());
    }
    public static b_2 clickBrightNessMin() {
        return new b_2("V2_Setting_BrightnessMin_Selected", new Bundle());
    }
    public static b_2 clickAlertWhenFull() {
        return new b_2("V2_Setting_AlertWhenFull_Selected", new Bundle());
    }
    public static b_2 clickNoWhenPlug() {
        return new b_2("V2_DialogAskWhenPlug_No_Selected", new Bundle());
    }

    public static b_2 clickYesWhenPlug() {
        return new b_2("V2_DialogAskWhenPlug_Yes_Selected", new Bundle());
    }
    public static b_2 showDialogAskWhenPlug() {
        return new b_2("V2_DialogAskWhenPlugScreen_Showed", new Bundle());
    }
    /**
     * Unlike most names here, this one has no V2_ prefix and reads as an error marker, not a UI
     * action. Keep it distinct from the screen and ad events.
     */
    public static b_2 pushErrorWithDevice() {
        return new b_2("SERVICE_NULL", new Bundle());
    }
    public static b_2 clickSettingsToolbar() {
        return new b_2("V2_Main_IconSetting_Clicked", new Bundle());
    }

    public static b_2 clickRunWhenPlug() {
        return new b_2("V2_Setting_RunWhenPlug_Selected", new Bundle());
    }
    public static b_2 clickNotRunWhenPlug() {
        return new b_2("V2_Setting_NotRunWhenPlug_Selected", new Bundle());
    }
    public static b_2 clickAskWhenPlug() {
        return new b_2("V2_Setting_AskWhenPlug_Selected", new Bundle());
    }
    public static b_2 clickExitAppUnplug() {
        return new b_2("V2_Setting_ExitAppUnplug_Selected", new Bundle());
    }
    public static b_2 clickRestoreUnplug() {
        return new b_2("V2_Setting_RestoreUnplug_Selected", new Bundle());
    }
    public static b_2 clickRemoveAdsSettings() {
        return new b_2("V2_Setting_Removead_Clicked", new Bundle());
    }
    /**
     * Logged alongside a per-format event (see adshowInter), so it counts every ad impression
     * across formats. Adding a new ad format means logging this one too, or the total drifts.
     */
    public static b_2 adshowAll() {
        return new b_2("Ad_show_all", new Bundle());
    }
    public static b_2 clickAdsMenu() {
        return new b_2("V2_Slidemenu_Ads_Clicked", new Bundle());
    }
    public static b_2 clickSlideMenu() {
        return new b_2("V2_Main_IconSlideMenu_Clicked", new Bundle());
    }
    /**
     * The name is spelled "Clickded" here. Correcting it would split this event's history under
     * two names.
     */
    public static b_2 clickRateMenu() {
        return new b_2("V2_Slidemenu_iconRateapp_Clickded", new Bundle());
    }
    public static b_2 clickRemoveAdsMenu() {
        return new b_2("V2_Slidemenu_iconRemoveads_Clicked", new Bundle());
    }
    public static b_2 clickShareAppMenu() {
        return new b_2("V2_Slidemenu_iconShareapp_Clicked", new Bundle());
    }
    public static b_2 clickMoreAppMenu() {
        return new b_2("V2_Slidemenu_iconMoreapp_Clicked", new Bundle());
    }
    public static b_2 clickCrossSell() {
        return new b_2("V2_Main_IconCrossSell_Clicked", new Bundle());
    }
    public static b_2 showScreenPurchase() {
        return new b_2("V2_ScreenRemoveads_Showed", new Bundle());
    }
    public static b_2 showScreenDone() {
        return new b_2("V2_OptimizeDoneScreen_Showed", new Bundle());
    }
    public static b_2 clickNotification() {
        return new b_2("V2_Noti_ButtonOptimize_Clicked", new Bundle());
    }
    /**
     * This name and the other unprefixed ones near it overlap V2_ events for similar actions.
     * Callers pick one or the other, so check which name existing reports use before switching.
     */
    public static b_2 notioptimizeClick() {
        return new b_2("NotiBar_ButtonOptimize_Clicked", new Bundle());
    }
    public static b_2 clickOptimizeComplete() {
        return new b_2("V2_Main_ButtonDone_Clicked", new Bundle());
    }
    public static b_2 optimizeDoneClicked() {
        return new b_2("OptimizeDoneSCR_ButtonOK_Clicked", new Bundle());
    }
    public static b_2 settingClicked() {
        return new b_2("MainSCR_ButtonSetting_Clicked", new Bundle());
    }

    public static b_2 settingShow() {
        return new b_2("SettingSCR_Showed", new Bundle());
    }

    /**
     * Like SERVICE_NULL, this is a diagnostic marker rather than a user action.
     */
    public static b_2 showNullContext() {
        return new b_2("CONTEXT_NULL", new Bundle());
    }

    public static b_2 showAdsDialogAskWhenPlug() {
        return new b_2("V2_AdsWhenPlug_Ads_Showed", new Bundle());
    }

    public static b_2 clickAdsDialogAskWhenPlug() {
        return new b_2("V2_AdsWhenPlug_Ads_Clicked", new Bundle());
    }


    public static b_2 splashShowWithInternet() {
        return new b_2("Splash_Show_With_Internet", new Bundle());
    } // splash

    public static b_2 splashShowNoInternet() {
        return new b_2("Splash_Show_No_Internet", new Bundle());
    } // splash

    public static b_2 adshowInter() {
        return new b_2("Ad_show_inter", new Bundle());
    }

    public static b_2 adShowNative() {
        return new b_2("Ad_show_native", new Bundle());
    }

    public static b_2 adshowAppOpen() {
        return new b_2("Ad_show_open", new Bundle());
    }

    public static b_2 adshowBanner() {
        return new b_2("Ad_show_banner", new Bundle());
    }

    public static b_2 adClickInter() {
        return new b_2("Ad_click_inter", new Bundle());
    }

    public static b_2 adClickNative() {
        return new b_2("Ad_click_native", new Bundle());
    }

    public static b_2 adClickAppOpen() {
        return new b_2("Ad_click_open", new Bundle());
    }

    public static b_2 adClickBanner() {
        return new b_2("Ad_click_banner", new Bundle());
    }

    public static b_2 appusageShow() {
        return new b_2("AppUsageSCR_Showed", new Bundle());
    }

    public static b_2 appusageToday() {
        return new b_2("AppUsageSCR_TabToday_Clicked", new Bundle());
    }

    public static b_2 appusageShow7Days() {
        return new b_2("AppUsageSCR_Tab7Days_Clicked", new Bundle());
    }

    public static b_2 appusageAppDetail() {
        return new b_2("AppUsageSCR_AppDetail_Clicked", new Bundle());
    }

}
