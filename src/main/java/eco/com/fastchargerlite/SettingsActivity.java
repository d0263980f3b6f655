package eco.com.fastchargerlite;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.eco.inappbilling.data.AppPreference;

import eco.com.util.BannerAdsUtils;

/**
 * Hosts SettingsFragment (declared in the layout) under a back button, with a banner at the
 * bottom for users who have not bought the ad-free option.
 */
public class SettingsActivity extends AppCompatActivity {
    private RelativeLayout layoutAds;
    private BannerAdsUtils bannerAdsUtils;

    private static final String ID_ADS_GG = "ca-app-pub-0000000000000000/2222222222";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        layoutAds = findViewById(R.id.layout_ads);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        bannerAdsUtils = new BannerAdsUtils(this, layoutAds);
        if (!AppPreference.getInstance(this).getStateBilling()) {
            bannerAdsUtils.setAdmobId(ID_ADS_GG);
            bannerAdsUtils.mediationAdsAdmob();
        } else {
            layoutAds.setVisibility(View.GONE);
        }
    }

    /**
     * Called by AppOpenManager while its full-screen ad covers this screen.
     */
    public void hideAds() {
        // Hides the banner whatever the billing state. showAds brings it back only for unpaid
        // users.
        layoutAds.setVisibility(View.GONE);
    }

    /**
     * Called by AppOpenManager when its ad is dismissed; only unpaid users get the banner back.
     */
    public void showAds() {
        // Billing is read again here, so a purchase made while the ad was up keeps the banner
        // hidden.
        if (!AppPreference.getInstance(this).getStateBilling()) {
            layoutAds.setVisibility(View.VISIBLE);
        }
    }
}
