/*
 * Screen showing per-app usage on two pager pages, with a banner ad and app-open ad handling.
 * onCreate binds views, registers with the shared AppOpenManager and loads the banner unless the
 * billing state is set. It then builds the pager with both fragments filled from UStats before the
 * adapter is attached. Tab clicks move the pager, and its page listener restyles the tabs. When
 * the manager delivers an app-open ad, a loading view over the root stays visible until
 * lifecycleStop.
 */
package eco.com.fastchargerlite.appusage;

import android.app.usage.UsageStatsManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eco.inappbilling.data.AppPreference;
import com.google.android.gms.ads.appopen.AppOpenAd;

import e.a.a.a.AnalyticsManager;

import eco.com.fastchargerlite.MyApplication;
import eco.com.fastchargerlite.R;
import eco.com.util.AppUtils;
import eco.com.util.ManagerEvents;
import eco.com.util.ads.AppOpenManager;
import eco.com.util.ads.AppOpenManagerObserver;
import eco.com.util.BannerAdsUtils;

public class AppUsageActivity extends AppCompatActivity implements AppOpenManagerObserver {

    private PackageManager packageManager;
    private UsageStatsManager usageStatsManager;
    @BindView(R.id.pager_app_usage)
    public ViewPager pager_app_usage;
    @BindView(R.id.layout_ads)
    public RelativeLayout layout_ads_banner;
    @BindView(R.id.tabToday)
    public TextView tabToday;
    @BindView(R.id.tabWeek)
    public TextView tabWeek;
    @BindView(R.id.layout_root)
    public RelativeLayout root;

    private BannerAdsUtils bannerAdsUtils;
    private AnalyticsManager analyticsManager;
    public TodayAppUsageFragment todayAppUsageFragment;
    public WeekAppUsageFragment weekAppUsageFragment;
    private AppOpenManager appOpenAds;
    private View loaddingView;
    /**
     * Set from the "AskUsageSetting" intent extra. When true, the next app-open ad callback does
     * not show its ad.
     */
    private boolean isClickDialogAskUsageSetting = false;
    private static final String ID_ADS_GG = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Tab clicks only move the pager. Tab colours change in onPageSelected, so swiping and tapping
     * share one path.
     */
    @OnClick({R.id.btnBack, R.id.tabToday, R.id.tabWeek})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tabToday:
                analyticsManager.logEvent(ManagerEvents.appusageToday());
                pager_app_usage.setCurrentItem(0);
                break;
            case R.id.tabWeek:
                analyticsManager.logEvent(ManagerEvents.appusageShow7Days());
                pager_app_usage.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_usage);
        ButterKnife.bind(this);
        MyApplication myApplication = (MyApplication) getApplication();
        appOpenAds = myApplication.getAppOpenManager();
        // Registered here, and onStart registers again whenever the manager reports no observer.
        appOpenAds.registerObserver(this);
        bannerAdsUtils = new BannerAdsUtils(this, layout_ads_banner);
        bannerAdsUtils.setAdmobId(ID_ADS_GG);
        analyticsManager = AnalyticsManager.getInstance();

        // The loading view must exist before any app-open callback, since lifecycleStart and
        // lifecycleStop change its visibility.
        addLoaddingView();
        // With the billing state set, the banner area is hidden and no ad request is made.
        if (AppPreference.getInstance(this).getStateBilling()) {
            layout_ads_banner.setVisibility(View.GONE);
        } else {
            loadAds();
        }
        analyticsManager.logEvent(ManagerEvents.appusageShow());
        packageManager = getPackageManager();
        // Both services must be set before initPager, which passes them to UStats.
        usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);

        initPager();

        isClickDialogAskUsageSetting = getIntent().getBooleanExtra("AskUsageSetting", false);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate or onStart.
        appOpenAds.unregisterObserver();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Registers only when the manager has no observer, so an observer set elsewhere is left in
        // place.
        if (appOpenAds.getAppOpenManagerObserver() == null)
            appOpenAds.registerObserver(this);
        super.onStart();
    }

    /**
     * Index 0 highlights the first tab and dims the second; any other index does the reverse.
     */
    private void changeTab(int index) {
        if (index == 0) {
            tabToday.setTextColor(getResources().getColor(R.color.white));
            tabToday.setBackground(getResources().getDrawable(R.drawable.bg_select_tab));
            tabWeek.setTextColor(getResources().getColor(R.color.color_white_opa_50));
            tabWeek.setBackground(null);
        } else {
            tabToday.setTextColor(getResources().getColor(R.color.color_white_opa_50));
            tabToday.setBackground(null);
            tabWeek.setTextColor(getResources().getColor(R.color.white));
            tabWeek.setBackground(getResources().getDrawable(R.drawable.bg_select_tab));
        }
    }

    private void initPager() {
        todayAppUsageFragment = new TodayAppUsageFragment();
        weekAppUsageFragment = new WeekAppUsageFragment();

        AppUsagePagerAdapter appUsagePagerAdapter = new AppUsagePagerAdapter(getSupportFragmentManager());
        appUsagePagerAdapter.addFrag(todayAppUsageFragment);
        appUsagePagerAdapter.addFrag(weekAppUsageFragment);

        // Both fragments get their lists before creating views, because each fragment hands its
        // list to a new adapter in onCreateView. The boolean picks the data set: true for the
        // first page, false for the second.
        todayAppUsageFragment.setDataAppUsage(UStats.retrieveUsageStats(usageStatsManager, packageManager, true));
        weekAppUsageFragment.setDataAppUsage(UStats.retrieveUsageStats(usageStatsManager, packageManager, false));

        pager_app_usage.setAdapter(appUsagePagerAdapter);
        pager_app_usage.setCurrentItem(0);
        appUsagePagerAdapter.notifyDataSetChanged();
        // With two pages and a limit of one, both fragments stay alive while switching tabs.
        pager_app_usage.setOffscreenPageLimit(1);
        pager_app_usage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadAds() {
        bannerAdsUtils.mediationAdsAdmob();
    }

    public void addLoaddingView() {
        loaddingView = LayoutInflater.from(this).inflate(R.layout.layout_loading_ads, root, false);
        // An empty click listener makes the overlay clickable, so taps do not reach the views
        // beneath it while it shows.
        loaddingView.setOnClickListener(view -> {

        });
        loaddingView.setVisibility(View.GONE);
        root.addView(loaddingView);
    }

    public void showViewLoading() {
        loaddingView.setVisibility(View.VISIBLE);
    }

    public void goneViewLoading() {
        loaddingView.setVisibility(View.GONE);
    }

    @Override
    public void lifecycleStart(AppOpenAd ad, AppOpenManager appOpenAdManager) {
        // The ad is shown only while the activity is active and the flag is unset. The flag is
        // cleared afterwards either way, so it suppresses a single callback.
        if (AppUtils.isActive(this) && !isClickDialogAskUsageSetting) {
            showViewLoading();
            ad.show(this);
        }
        isClickDialogAskUsageSetting = false;
    }

    @Override
    public void lifecycleShowAd() {

    }

    @Override
    public void lifecycleStop() {
        // Hides the overlay when the ad stops, but only while the activity is still active.
        if (AppUtils.isActive(this))
            goneViewLoading();
    }
}
