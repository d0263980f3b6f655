/*
 * Asks whether to optimize after the charger is plugged in, and logs an analytics event when the
 * prompt is shown and when either answer is picked. A banner ad is shown only when the stored
 * billing state says the user has not paid.
 */
package eco.com.fastchargerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eco.inappbilling.data.AppPreference;

import e.a.a.a.AnalyticsManager;

import eco.com.util.BannerAdsUtils;
import eco.com.util.ManagerEvents;

/**
 * Small dialog-like screen that PowerService opens on plugging in when the plug mode is
 * "ASK_2_RUN": Yes opens MainActivity so that it optimizes, No closes it.
 */
public class FloatActivity extends AppCompatActivity {
    @BindView(R.id.layout_ads)
    public RelativeLayout layoutAds;
    private BannerAdsUtils bannerAdsUtils;
    private AnalyticsManager analyticsManager;

    private static final String ID_ADS_GG = "ca-app-pub-0000000000000000/2222222222";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_float);
        // Fills layoutAds from the layout, which has to happen before the ad block below uses it.
        ButterKnife.bind(this);
        analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.logEvent(ManagerEvents.showDialogAskWhenPlug());
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            analyticsManager.logEvent(ManagerEvents.clickYesWhenPlug());
            // MainActivity optimizes straight away when started with the power-connected action.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(Intent.ACTION_POWER_CONNECTED);
            startActivity(intent);
            // Finishing after starting MainActivity takes this prompt off the back stack, so Back
            // does not return to it.
            finish();
        });
        findViewById(R.id.btn_no).setOnClickListener(v -> {
            analyticsManager.logEvent(ManagerEvents.clickNoWhenPlug());
            finish();
        });
        // Paid users get the ad area hidden instead of an empty space, and bannerAdsUtils stays
        // null for them.
        if (!AppPreference.getInstance(this).getStateBilling()) {
            bannerAdsUtils = new BannerAdsUtils(this, layoutAds);
            bannerAdsUtils.setAdmobId(ID_ADS_GG);
            bannerAdsUtils.mediationAdsAdmob();
        } else {
            layoutAds.setVisibility(View.GONE);
        }
    }
}
