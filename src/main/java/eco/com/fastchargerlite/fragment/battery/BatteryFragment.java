/*
 * Shows a list of battery readings, keeps one of them live, and sends the user to the app usage
 * screen, possibly through a full-screen ad. onCreateView binds views, logs a show event, builds
 * the adapter over the shared list and, unless the billing flag is set, loads an interstitial.
 * While the fragment is resumed, mRun rereads the current draw every 2.2 seconds into the fourth
 * row, and onPause removes it. Clicking the app usage area either asks for usage permission or
 * opens the usage screen, showing the interstitial first when it can.
 */
package eco.com.fastchargerlite.fragment.battery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eco.inappbilling.data.AppPreference;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e.a.a.a.AnalyticsManager;

import eco.com.fastchargerlite.MainActivity;
import eco.com.fastchargerlite.PermissionUtils;
import eco.com.fastchargerlite.R;
import eco.com.fastchargerlite.appusage.AppUsageActivity;
import eco.com.fastchargerlite.appusage.UStats;
import eco.com.obj.BatteryModel;
import eco.com.util.ManagerEvents;
import eco.com.util.ads.InterstitialAdListener;
import eco.com.util.ads.InterstitialAdsManager;

import java.util.ArrayList;

public class BatteryFragment extends Fragment {
    @BindView(R.id.rcv_battery)
    public RecyclerView rcv_battery;
    public BatteryAdapter adapter;
    /**
     * Shared with the adapter: mRun edits entries in place, and setNewList swaps the reference in
     * both places.
     */
    public ArrayList<BatteryModel> list = new ArrayList<>();
    public Handler handler = new Handler();
    private AnalyticsManager analyticsManager;
    private String ID_ADS_INTER = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAdsManager interstitialAdsManager;
    public boolean isActive = false;
    /**
     * Set while this fragment's interstitial is on screen, and cleared when it is dismissed or
     * fails to show.
     */
    public boolean isShowInterAds = false;

    /**
     * Polling loop on the main-thread handler: each run posts itself again, so it must be removed
     * in onPause or it keeps calling requireActivity after the fragment leaves.
     */
    public Runnable mRun = new Runnable() {
        @Override
        public void run() {
            long level = UStats.getBatteryCurrentNow(requireActivity());
            try {
                if (adapter != null) {
                    // Row 3 is updated only when the list has more than five entries; a reading of
                    // 450 becomes the text 450 mA.
                    if (list.size()>5) {
                        list.get(3).setBattery_infor_value(level + " mA");
                        adapter.notifyItemChanged(3);
                    }
                }
                handler.postDelayed(this, 2200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void loadInterAppUsage() {
        interstitialAdsManager = new InterstitialAdsManager(getActivity(), ID_ADS_INTER);
        interstitialAdsManager.loadAds();
        // The usage screen opens after the ad is dismissed or fails to show, and a dismissed ad
        // also starts loading the next one.
        interstitialAdsManager.setListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowInterAds = true;
                super.onAdShowedFullScreenContent();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                isShowInterAds = false;
                super.onAdFailedToShowFullScreenContent(adError);
                moveAppUsageActivity();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowInterAds = false;
                interstitialAdsManager.loadAds();
                super.onAdDismissedFullScreenContent();
                moveAppUsageActivity();
            }
        });
    }

    private void moveAppUsageActivity() {
        startActivity(new Intent(requireActivity(), AppUsageActivity.class));
    }

    public void initBatteryInfor() {
        adapter = new BatteryAdapter(requireActivity(), list);
        rcv_battery.setAdapter(adapter);
        // Turning off change animations keeps the notifyItemChanged call every 2.2 seconds from
        // cross-fading the live row.
        RecyclerView.ItemAnimator itemAnimator = rcv_battery.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battery, container, false);
        ButterKnife.bind(this, view);
        analyticsManager = AnalyticsManager.getInstance();
        analyticsManager.logEvent(ManagerEvents.batteryInforShow());
        initBatteryInfor();
        // The ad manager is built only here, so interstitialAdsManager stays null when the billing
        // flag is set, and the click handler checks for that.
        if(getActivity() != null && isAdded()){
            if(!AppPreference.getInstance(getContext()).getStateBilling()){
                loadInterAppUsage();
            }
        }
        return view;
    }

    @OnClick({R.id.layout_app_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_app_battery:
                analyticsManager.logEvent(ManagerEvents.batteryInforAppUsage());
                // Without usage access, the host activity's permission bottom sheet is expanded
                // and its background animated instead of navigating.
                if (!PermissionUtils.checkPermissionUsage(requireActivity())) {
                    analyticsManager.logEvent(ManagerEvents.batteryInforPermissionShow());
                    ((MainActivity) requireActivity()).updateBottomSheet(true);
                    ((MainActivity) requireActivity()).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ((MainActivity) requireActivity()).animBg(true);
                }else {
                    // The ad is shown only if it is loaded, the fragment is active, and the
                    // activity is showing neither its own interstitial nor an app-open ad; every
                    // other case opens the usage screen directly.
                    if(interstitialAdsManager != null && interstitialAdsManager.isLoaded() && isActive && getActivity() != null && !((MainActivity) getActivity()).isShowInterAds){
                        if(!((MainActivity) getActivity()).appOpenAds.isShowingAd){
                            interstitialAdsManager.showInterstitial();
                        }else {
                            moveAppUsageActivity();
                        }
                    }else {
                        moveAppUsageActivity();
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        isActive = false;
        stopTask();
        super.onPause();
    }

    @Override
    public void onResume() {
        isActive = true;
        // Takes one reading immediately; that run then schedules the following ones.
        mRun.run();
        super.onResume();
    }

    @Override
    public void onStart() {
        isActive = true;
        super.onStart();
    }

    /**
     * Also updates the adapter when it exists; before onCreateView the list is only stored, and
     * initBatteryInfor picks it up later.
     */
    public void setNewList(ArrayList<BatteryModel> objList) {
        this.list = objList;
        if (adapter != null) {
            adapter.setNewList(objList);
            adapter.notifyDataSetChanged();
        }
    }

    public void stopTask() {
        handler.removeCallbacks(mRun);
    }
}
