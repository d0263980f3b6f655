/*
 * Builds named analytics events for the app's screens, buttons, settings choices, ad impressions
 * and clicks, and two error conditions. Each static factory returns a new AnalyticsEvent that
 * pairs one fixed name string with its own new empty Bundle, so a caller can add parameters to the
 * returned event without touching any other event. Nothing here sends an event: callers such as
 * InterstitialAdsManager pass the result to AnalyticsManager.getInstance().logEvent. The class
 * holds no state, so the factories can be called in any order.
 */
package eco.com.util;

import android.os.Bundle;

import e.a.a.a.AnalyticsEvent;

/**
 * There are only static factories and no fields. Every call allocates a fresh Bundle, so two calls
 * to the same method never share parameters.
 */
public class ManagerEvents {

    /**
     * V2 names are built from an area or screen, then an element, then an action such as Showed,
     * Clicked or Selected. Editing a string here changes the name that gets recorded, so data
     * logged under the old name will no longer line up with data logged under the new one.
     */
    public static AnalyticsEvent showAdsMain() {
        return new AnalyticsEvent("V2_Main_Ads_Showed", new Bundle());
    }
    public static AnalyticsEvent showAdsMenu() {
        return new AnalyticsEvent("V2_Slidemenu_Ads_Showed", new Bundle());
    }

    public static AnalyticsEvent showAdsScreenDone() {
        return new AnalyticsEvent("V2_OptimizeDone_Ads_Showed", new Bundle());

    }
    /**
     * Each click event shares its area prefix with a matching show event above, such as
     * V2_Main_Ads_Clicked and V2_Main_Ads_Showed, so the two can be compared per area.
     */
    public static AnalyticsEvent clickAdsMain() {
        return new AnalyticsEvent("V2_Main_Ads_Clicked", new Bundle());
    }

    public static AnalyticsEvent clickAdsScreenDone() {
        return new AnalyticsEvent("V2_OptimizeDone_Ads_Clicked", new Bundle());

    }
    public static AnalyticsEvent clickBuyNow() {
        return new AnalyticsEvent("V2_Removead_ButtonBuynow_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickClose() {
        return new AnalyticsEvent("V2_Removead_ButtonClose_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickOk() {
        return new AnalyticsEvent("V2_OptimizeDone_ButtonOK_Clicked", new Bundle());
    }
    /**
     * Each setting option has its own method rather than one method that takes a parameter. The
     * chosen option is therefore encoded in the event name, and the Bundle stays empty.
     */
    public static AnalyticsEvent clickClearRam() {
        return new AnalyticsEvent("V2_Setting_ClearRam_Selected", new Bundle());
    }

    public static AnalyticsEvent clickSettingsMenu() {
        return new AnalyticsEvent("V2_Slidemenu_iconSetting_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickOptimize() {
        return new AnalyticsEvent("V2_Main_ButtonOptimize_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickRotateOff() {
        return new AnalyticsEvent("V2_Setting_RotateOff_Selected", new Bundle());
    }
    public static AnalyticsEvent clickWifiOff() {
        return new AnalyticsEvent("V2_Setting_WifiOff_Selected", new Bundle());
    }
    public static AnalyticsEvent clickBlueToothOff() {
        return new AnalyticsEvent("V2_Setting_BluetoothOff_Selected", new Bundle());
    }
    public static AnalyticsEvent clickBrightNessMin() {
        return new AnalyticsEvent("V2_Setting_BrightnessMin_Selected", new Bundle());
    }
    public static AnalyticsEvent clickAlertWhenFull() {
        return new AnalyticsEvent("V2_Setting_AlertWhenFull_Selected", new Bundle());
    }
    /**
     * The plug dialog has separate yes and no events, plus showDialogAskWhenPlug for the dialog
     * appearing, so answer counts can be set against how often the dialog was shown.
     */
    public static AnalyticsEvent clickNoWhenPlug() {
        return new AnalyticsEvent("V2_DialogAskWhenPlug_No_Selected", new Bundle());
    }

    public static AnalyticsEvent clickYesWhenPlug() {
        return new AnalyticsEvent("V2_DialogAskWhenPlug_Yes_Selected", new Bundle());
    }
    public static AnalyticsEvent showDialogAskWhenPlug() {
        return new AnalyticsEvent("V2_DialogAskWhenPlugScreen_Showed", new Bundle());
    }
    /**
     * Unlike the V2 events, this method and showNullContext use upper-case names that describe an
     * error condition rather than a screen action.
     */
    public static AnalyticsEvent pushErrorWithDevice() {
        return new AnalyticsEvent("SERVICE_NULL", new Bundle());
    }
    public static AnalyticsEvent clickSettingsToolbar() {
        return new AnalyticsEvent("V2_Main_IconSetting_Clicked", new Bundle());
    }

    public static AnalyticsEvent clickRunWhenPlug() {
        return new AnalyticsEvent("V2_Setting_RunWhenPlug_Selected", new Bundle());
    }
    public static AnalyticsEvent clickNotRunWhenPlug() {
        return new AnalyticsEvent("V2_Setting_NotRunWhenPlug_Selected", new Bundle());
    }
    public static AnalyticsEvent clickAskWhenPlug() {
        return new AnalyticsEvent("V2_Setting_AskWhenPlug_Selected", new Bundle());
    }
    public static AnalyticsEvent clickExitAppUnplug() {
        return new AnalyticsEvent("V2_Setting_ExitAppUnplug_Selected", new Bundle());
    }
    public static AnalyticsEvent clickRestoreUnplug() {
        return new AnalyticsEvent("V2_Setting_RestoreUnplug_Selected", new Bundle());
    }
    public static AnalyticsEvent clickRemoveAdsSettings() {
        return new AnalyticsEvent("V2_Setting_Removead_Clicked", new Bundle());
    }
    /**
     * Ad_show_all is a total across ad formats. InterstitialAdsManager logs it together with
     * adshowInter on each interstitial impression, so one impression is counted once under its
     * format and once under the total.
     */
    public static AnalyticsEvent adshowAll() {
        return new AnalyticsEvent("Ad_show_all", new Bundle());
    }
    public static AnalyticsEvent clickAdsMenu() {
        return new AnalyticsEvent("V2_Slidemenu_Ads_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickSlideMenu() {
        return new AnalyticsEvent("V2_Main_IconSlideMenu_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickRateMenu() {
        return new AnalyticsEvent("V2_Slidemenu_iconRateapp_Clickded", new Bundle());
    }
    public static AnalyticsEvent clickRemoveAdsMenu() {
        return new AnalyticsEvent("V2_Slidemenu_iconRemoveads_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickShareAppMenu() {
        return new AnalyticsEvent("V2_Slidemenu_iconShareapp_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickMoreAppMenu() {
        return new AnalyticsEvent("V2_Slidemenu_iconMoreapp_Clicked", new Bundle());
    }
    public static AnalyticsEvent clickCrossSell() {
        return new AnalyticsEvent("V2_Main_IconCrossSell_Clicked", new Bundle());
    }
    public static AnalyticsEvent showScreenPurchase() {
        return new AnalyticsEvent("V2_ScreenRemoveads_Showed", new Bundle());
    }
    public static AnalyticsEvent showScreenDone() {
        return new AnalyticsEvent("V2_OptimizeDoneScreen_Showed", new Bundle());
    }
    /**
     * This method and notioptimizeClick both concern a notification optimize button but produce
     * different names, so their counts are recorded separately and never merged.
     */
    public static AnalyticsEvent clickNotification() {
        return new AnalyticsEvent("V2_Noti_ButtonOptimize_Clicked", new Bundle());
    }
    public static AnalyticsEvent notioptimizeClick() {
        return new AnalyticsEvent("NotiBar_ButtonOptimize_Clicked", new Bundle());
    }
    /**
     * Several pairs here overlap with earlier events but keep separate names, such as
     * optimizeDoneClicked with clickOk, and settingClicked with clickSettingsToolbar. Their counts
     * therefore stay apart.
     */
    public static AnalyticsEvent clickOptimizeComplete() {
        return new AnalyticsEvent("V2_Main_ButtonDone_Clicked", new Bundle());
    }
    public static AnalyticsEvent optimizeDoneClicked() {
        return new AnalyticsEvent("OptimizeDoneSCR_ButtonOK_Clicked", new Bundle());
    }
    public static AnalyticsEvent settingClicked() {
        return new AnalyticsEvent("MainSCR_ButtonSetting_Clicked", new Bundle());
    }

    public static AnalyticsEvent settingShow() {
        return new AnalyticsEvent("SettingSCR_Showed", new Bundle());
    }

    public static AnalyticsEvent showNullContext() {
        return new AnalyticsEvent("CONTEXT_NULL", new Bundle());
    }

    public static AnalyticsEvent showAdsDialogAskWhenPlug() {
        return new AnalyticsEvent("V2_AdsWhenPlug_Ads_Showed", new Bundle());
    }

    public static AnalyticsEvent clickAdsDialogAskWhenPlug() {
        return new AnalyticsEvent("V2_AdsWhenPlug_Ads_Clicked", new Bundle());
    }


    /**
     * The two splash events split splash shows by whether a connection was present. Which one gets
     * logged depends entirely on the caller's own check.
     */
    public static AnalyticsEvent splashShowWithInternet() {
        return new AnalyticsEvent("Splash_Show_With_Internet", new Bundle());
    } // splash

    public static AnalyticsEvent splashShowNoInternet() {
        return new AnalyticsEvent("Splash_Show_No_Internet", new Bundle());
    } // splash

    /**
     * These are per-format impression events. The interstitial one is logged by
     * InterstitialAdsManager from onAdImpression.
     */
    public static AnalyticsEvent adshowInter() {
        return new AnalyticsEvent("Ad_show_inter", new Bundle());
    }

    public static AnalyticsEvent adShowNative() {
        return new AnalyticsEvent("Ad_show_native", new Bundle());
    }

    public static AnalyticsEvent adshowAppOpen() {
        return new AnalyticsEvent("Ad_show_open", new Bundle());
    }

    public static AnalyticsEvent adshowBanner() {
        return new AnalyticsEvent("Ad_show_banner", new Bundle());
    }

    /**
     * These are per-format click events. adClickInter is logged from the interstitial's
     * onAdClicked callback.
     */
    public static AnalyticsEvent adClickInter() {
        return new AnalyticsEvent("Ad_click_inter", new Bundle());
    }

    public static AnalyticsEvent adClickNative() {
        return new AnalyticsEvent("Ad_click_native", new Bundle());
    }

    public static AnalyticsEvent adClickAppOpen() {
        return new AnalyticsEvent("Ad_click_open", new Bundle());
    }

    public static AnalyticsEvent adClickBanner() {
        return new AnalyticsEvent("Ad_click_banner", new Bundle());
    }

    /**
     * The app usage screen has one event for the screen being shown, and one for each tab or
     * app-detail tap.
     */
    public static AnalyticsEvent appusageShow() {
        return new AnalyticsEvent("AppUsageSCR_Showed", new Bundle());
    }

    public static AnalyticsEvent appusageToday() {
        return new AnalyticsEvent("AppUsageSCR_TabToday_Clicked", new Bundle());
    }

    public static AnalyticsEvent appusageShow7Days() {
        return new AnalyticsEvent("AppUsageSCR_Tab7Days_Clicked", new Bundle());
    }

    public static AnalyticsEvent appusageAppDetail() {
        return new AnalyticsEvent("AppUsageSCR_AppDetail_Clicked", new Bundle());
    }

}
