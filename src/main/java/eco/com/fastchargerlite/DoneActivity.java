/*
 * Shows the completion screen. On create it reads intent extras, may show a rating dialog, plays a
 * staggered star animation and, while billing state is false, loads a banner and an interstitial
 * ad. Leaving the screen by back press, the back image or the OK button goes through
 * checkShowInter, which shows a ready interstitial that has not yet been shown and otherwise
 * finishes. The interstitial's dismiss callback also finishes, so both paths end the activity.
 * When billing state is true, the ad container and the pro image are hidden instead.
 */
package eco.com.fastchargerlite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eco.inappbilling.data.AppPreference;

import e.a.a.a.AnalyticsManager;
import com.bumptech.glide.Glide;

import eco.com.util.BannerAdsUtils;
import eco.com.util.HawkHelper;
import eco.com.util.ManagerEvents;
import eco.com.util.ads.InterstitialAdListener;
import eco.com.util.ads.InterstitialAdsManager;
import eco.com.view.dialograte.DialogRateView;

public class DoneActivity extends AppCompatActivity {
    @BindView(R.id.img_pro)
    public ImageView imgPro;
    private Button btnDone;
    private ImageView icStar1, icStar2, icStar3, icStar4;
    private DialogRateView dialogRateView;
    /**
     * Read from the optimized extra. While true, the rating dialog is never shown.
     */
    private boolean isOptimized;
    /**
     * Read from the ShowInter extra. While true, no interstitial is loaded or shown here, so
     * leaving the screen finishes at once.
     */
    private boolean interShowed;
    private BannerAdsUtils bannerAdsUtils;
    @BindView(R.id.layout_ads)
    public RelativeLayout layoutAds;
    private AnalyticsManager analyticsManager;
    private Animation animation1, animation2, animation3, animation4;
    private InterstitialAdsManager interstitialAdsManager;


    private static final String ID_ADS_INTERTIAL = "ca-app-pub-0000000000000000/0000000000";
    private static final String ID_ADS_GG = "ca-app-pub-0000000000000000/1111111111";

    public boolean isNotiOptimizeClick() {
        return getIntent().getBooleanExtra("notiOptimizeClick", false);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. The activity closes through finish in checkShowInter, or after
        // the ad is dismissed.
        checkShowInter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        // Binding must follow setContentView so that the annotated views exist in the layout.
        ButterKnife.bind(this);
        // Both extras are read before checkShowRate runs, because it depends on isOptimized.
        isOptimized = getIntent().getBooleanExtra("optimized", false);
        interShowed = getIntent().getBooleanExtra("ShowInter", false);
        checkShowRate();
        Glide.with(this)
                .asGif()
                .load(R.drawable.remove_ads)
                .into(imgPro);
        interstitialAdsManager = new InterstitialAdsManager(this, ID_ADS_INTERTIAL);
        interstitialAdsManager.setListener(new InterstitialAdListener() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Without this, dismissing the ad would leave the user on this screen, since
                // checkShowInter does not finish when it shows the ad.
                DoneActivity.this.finish();
            }
        });
        analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.logEvent(ManagerEvents.showScreenDone());
        bannerAdsUtils = new BannerAdsUtils(this, layoutAds);
        btnDone = findViewById(R.id.btn_ok);
        icStar1 = findViewById(R.id.ic_star1);
        icStar2 = findViewById(R.id.ic_star2);
        icStar3 = findViewById(R.id.ic_star3);
        icStar4 = findViewById(R.id.ic_star4);
        btnDone.setOnClickListener(v -> {
            analyticsManager.logEvent(ManagerEvents.clickOk());
            analyticsManager.logEvent(ManagerEvents.optimizeDoneClicked());
            checkShowInter();
        });
        animation1 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        animation3 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        animation4 = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        // Only star 2 is started directly. Each listener starts the next star, after a delay, when
        // its own animation starts, giving roughly star 2 at 0 ms, star 1 at 250 ms, star 4 at 450
        // ms and star 3 at 600 ms.
        icStar2.startAnimation(animation2);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                icStar1.postDelayed(() -> icStar1.startAnimation(animation1), 250);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                icStar4.postDelayed(() -> icStar4.startAnimation(animation4), 200);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                icStar3.postDelayed(() -> icStar3.startAnimation(animation3), 150);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (!AppPreference.getInstance(DoneActivity.this).getStateBilling()) {
            bannerAdsUtils.setAdmobId(ID_ADS_GG);
            bannerAdsUtils.mediationAdsAdmob();
            if (!interShowed)
                interstitialAdsManager.loadAds();
        } else {
            layoutAds.setVisibility(View.GONE);
            imgPro.setVisibility(View.GONE);
        }

    }

    private void checkShowInter() {
        // If the ad has not loaded yet, the screen closes without waiting for it.
        if (!interShowed && interstitialAdsManager.isLoaded()) {
            interstitialAdsManager.showInterstitial();
        } else {
            finish();
        }
    }

    private void checkShowRate() {
        // A dialog is created on every call, even when it is not shown.
        dialogRateView = new DialogRateView(this);
        int count = HawkHelper.getKeyCountRate();
        // Counts 2, 7, 12, 62 and 112 pass this test, while 13 through 61 do not. Count 12 matches
        // both the explicit check and the modulo check.
        if (count == 2 || count == 7 || count == 12 || (count - 12) % 50 == 0) {
            // Even when the count matches, the dialog stays hidden if HawkHelper.isShowRate() is
            // true or the optimized extra is true.
            if (!HawkHelper.isShowRate() && !isOptimized)
                dialogRateView.show();
        }

    }

    @OnClick({R.id.img_back, R.id.img_pro, R.id.img_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.img_back:
                // The back image takes the same path as the system back button.
                onBackPressed();
                break;
            case R.id.img_setting:
                Intent intentSetting = new Intent(this, SettingsActivity.class);
                startActivity(intentSetting);
                break;
            case R.id.img_pro:
                Intent intentPurchase = new Intent(DoneActivity.this, PurchaseActivity.class);
                startActivity(intentPurchase);
                break;
        }
    }

    public void showAds() {
        // Only ever makes the ad container visible. With billing state true it leaves the
        // container as it is.
        if (!AppPreference.getInstance(DoneActivity.this).getStateBilling()) {
            layoutAds.setVisibility(View.VISIBLE);
        }
    }
}
