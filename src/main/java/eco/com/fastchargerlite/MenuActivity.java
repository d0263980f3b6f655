/*
 * Menu screen whose five entries all go through one click handler: settings, rate, remove ads,
 * share and more apps each log an analytics event, then open a screen, a dialog or a share
 * chooser. On creation, the stored billing state decides between hiding the remove-ads entry and
 * requesting a native ad. The ad that arrives is kept in a field so that it can be destroyed when
 * it is replaced or when the activity ends.
 */
package eco.com.fastchargerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eco.inappbilling.data.AppPreference;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import e.a.a.a.AnalyticsManager;

import eco.com.cross.CrossActivity;
import eco.com.util.AppUtils;
import eco.com.util.ManagerEvents;
import eco.com.view.dialograte.DialogRateView;

/**
 * The app's menu: settings, rate app, remove ads, share app, more apps, and a native ad for
 * users who have not paid.
 */
public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String ID_ADS_GG = "ca-app-pub-0000000000000000/2222222222";
    private AnalyticsManager analyticsManager;
    private FrameLayout layoutAdsMenu;
    private NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        analyticsManager = AnalyticsManager.getInstance();
        layoutAdsMenu = findViewById(R.id.layout_ads_menu);
        TextView btnRemoveAds = findViewById(R.id.btn_menu_remove_ads);
        findViewById(R.id.btn_menu_settings).setOnClickListener(this);
        findViewById(R.id.btn_menu_rate).setOnClickListener(this);
        btnRemoveAds.setOnClickListener(this);
        findViewById(R.id.btn_menu_share).setOnClickListener(this);
        findViewById(R.id.btn_menu_more_apps).setOnClickListener(this);
        // A paid user gets no ad and no remove-ads entry.
        if (AppPreference.getInstance(this).getStateBilling()) {
            // For paid users no ad is requested, and the ad area keeps the visibility the layout
            // gives it.
            btnRemoveAds.setVisibility(View.GONE);
        } else {
            loadAds();
        }
    }

    @Override
    public void onClick(View view) {
        // Ids without a case fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_menu_settings:
                analyticsManager.logEvent(ManagerEvents.clickSettingsMenu());
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.btn_menu_rate:
                analyticsManager.logEvent(ManagerEvents.clickRateMenu());
                new DialogRateView(this).show();
                break;
            case R.id.btn_menu_remove_ads:
                analyticsManager.logEvent(ManagerEvents.clickRemoveAdsMenu());
                startActivity(new Intent(this, PurchaseActivity.class));
                break;
            case R.id.btn_menu_share:
                analyticsManager.logEvent(ManagerEvents.clickShareAppMenu());
                shareApp();
                break;
            case R.id.btn_menu_more_apps:
                analyticsManager.logEvent(ManagerEvents.clickMoreAppMenu());
                startActivity(new Intent(this, CrossActivity.class));
                break;
        }
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The link is built from the running package name, so it points at whichever package is
        // installed; menu_share_text places it through a format argument.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.menu_share_text,
                "https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(Intent.createChooser(intent, getString(R.string.menu_share_app)));
    }

    /**
     * The ad area stays hidden until a native ad arrives.
     */
    private void loadAds() {
        AdLoader adLoader = new AdLoader.Builder(getApplicationContext(), ID_ADS_GG)
                .forNativeAd(unifiedNativeAd -> {
                    // A later ad replaces an earlier one, and the earlier one's resources are
                    // released first.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    // Inflated without a parent because it is added to the container just below.
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                    AppUtils.populateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // Clears any previous ad view so that the container holds at most one.
                    layoutAdsMenu.removeAllViews();
                    layoutAdsMenu.addView(adView);
                    layoutAdsMenu.setVisibility(View.VISIBLE);
                    // Logged only when an ad actually reaches the screen, not when it is
                    // requested.
                    analyticsManager.logEvent(ManagerEvents.showAdsMenu());
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // Releases the last ad received; if none arrived, the field is still null and nothing is
        // done.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
