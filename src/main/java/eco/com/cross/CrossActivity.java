/*
 * Shows a list of promoted apps fetched from a remote catalogue. The latest response is cached as
 * JSON in shared preferences, and the screen falls back to that cache, or to one bundled item,
 * when the network gives nothing. onResume resets listApp and calls loadDataCross, whose callback
 * picks loadCrossOnFirstTime or checkUpdateNewCrossData depending on whether a cached copy exists.
 * Both paths end in initView, which reorders the items and installs a new CrossAdapter on the
 * RecyclerView. The header offers a back button, a purchase button hidden once billing is
 * recorded, and a two-tap sponsor notice whose state lives in count.
 */
package eco.com.cross;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eco.fastcharger.R;
import com.eco.inappbilling.data.AppPreference;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import eco.com.cross.response.Apps;
import eco.com.cross.response.CrossItem;
import eco.com.cross.service.CrossClient;
import eco.com.fastchargerlite.PurchaseActivity;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrossActivity extends AppCompatActivity {
    @BindView(R.id.app_bar)
    public RelativeLayout appBar;
    /**
     * Opened in the browser by moveSponsor, either after the second tap on the sponsor icon or
     * after a tap on the revealed sponsor text.
     */
    private String linkSponsor = "https://policy.adsponsor.example/inhouse-ads";
    /**
     * Taps on the sponsor icon since the last moveSponsor. At 0 the next tap only reveals the
     * description; at any other value it opens the link. moveSponsor puts it back to 0.
     */
    private int count = 0;
    @BindView(R.id.btnPro)
    public ImageView btnPro;

    @OnClick({R.id.btnBack, R.id.btnPro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnPro:
                startActivity(new Intent(this, PurchaseActivity.class));
                break;
        }
    }

    @BindView(R.id.rcv_app)
    public RecyclerView rcvApp;
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.title_template)
    public TextView titleTemplate;
    @BindView(R.id.txtSponsor)
    public TextView txtDescripstionSponsor;
    @BindView(R.id.imgAdchoice)
    public ImageView imgAdchoice;
    @BindView(R.id.img_cross_offline)
    public ImageView imgCrossOffline;
    @BindView(R.id.layoutSponsor)
    public LinearLayout layoutSponsor;
    /**
     * Key under which the whole Apps response is stored as JSON in the "CrossData" preferences
     * file; every read and write below uses the same file name and key.
     */
    private final String CROSS_DATA = "CROSS_DATA";
    private CrossAdapter crossAdapter;
    private ArrayList<CrossItem> listApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross);
        ButterKnife.bind(this);
        Glide.with(getApplicationContext()).asGif().load(R.drawable.remove_ads).into(btnPro);
        // The purchase entry is only offered while billing has not been recorded as done.
        if (AppPreference.getInstance(this).getStateBilling()) {
            btnPro.setVisibility(View.GONE);
        }
        listenerCross();
    }

    @Override
    public void onResume() {
        // A fresh list on each return to the screen, so loadDefaultCross appends its single item
        // to an empty list instead of to items from an earlier visit.
        listApp = new ArrayList<>();
        loadDataCross();
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    /**
     * Runs when a cached copy exists. A missing or empty server answer shows the cache. Otherwise
     * the server list wins only when its change-log version is strictly higher: server 5 against
     * cached 4 shows and stores the server list with image reload on, while 4 against 4 keeps the
     * cache and the cached images.
     */
    private void checkUpdateNewCrossData(Apps apps, Apps appsFromPref) {
        if (apps == null || apps.getApp().size() <= 0) {
            initView(false, listApp = appsFromPref.getApp());
            return;
        }
        int versionPref = appsFromPref.getChangeLog().getVersion();
        if (apps.getChangeLog().getVersion() > versionPref) {
            initView(true, listApp = apps.getApp());
            SharedPreferences sharedPreferences =
                    getSharedPreferences("CrossData", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(apps);
            // apply() updates the in-memory preferences at once, so the next loadDataCross
            // compares against this version.
            sharedPreferences.edit().putString(CROSS_DATA, json).apply();
        } else {
            initView(false, listApp = appsFromPref.getApp());
        }
    }

    /**
     * Used when nothing is cached, and also by onFailure with whatever the cache holds. A
     * non-empty list is shown and stored, while null or an empty list falls back to the bundled
     * default item.
     */
    private void loadCrossOnFirstTime(Apps apps) {
        if (apps != null && apps.getApp().size() > 0) {
            initView(false, listApp = apps.getApp());
            SharedPreferences sharedPreferences =
                    getSharedPreferences("CrossData", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            String json = gson.toJson(apps);
            sharedPreferences.edit().putString(CROSS_DATA, json).apply();
        } else {
            loadDefaultCross();
        }
    }

    /**
     * Offline fallback built from files in the app's assets, so it displays without network. Its
     * icon path contains "android_asset", which makes the adapter load it as is instead of
     * prefixing the media host.
     */
    private void loadDefaultCross() {
        ArrayList<String> listImages = new ArrayList<>();
        listImages.add("file:///android_asset/ez_scanner/ss1.webp");
        listImages.add("file:///android_asset/ez_scanner/ss2.webp");
        listImages.add("file:///android_asset/ez_scanner/ss3.webp");
        listApp.add(new CrossItem("com.eco.ezscanner.scannertoscanpdf", "file:///android_asset/ez_scanner/icon.webp", "EzScanner PDF",
                "Download now Scanner App Free 2020", "https://play.google.com/store/apps/details?id=com.eco.ezscanner.scannertoscanpdf",
                listImages));
        initView(false, listApp);
    }


    private void loadDataCross() {
        CrossClient.getInstance().getDataCross(getPackageName(), Locale.getDefault().getLanguage()).enqueue(new Callback<Apps>() {
            @Override
            public void onResponse(Call<Apps> call, Response<Apps> response) {
                // body() is null when the server answers with an error status; both branches below
                // treat null like an empty list.
                Apps apps = response.body();
                SharedPreferences sharedPreferences =
                        getSharedPreferences("CrossData", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = sharedPreferences.getString(CROSS_DATA, null);
                // Gson returns null for a null string, which is how a first launch with nothing
                // stored is detected.
                Apps appsFromPref = gson.fromJson(json, Apps.class);
                if (appsFromPref == null) {
                    loadCrossOnFirstTime(apps);
                } else {
                    checkUpdateNewCrossData(apps, appsFromPref);
                }
            }

            @Override
            public void onFailure(Call<Apps> call, Throwable t) {
                SharedPreferences sharedPreferences =
                        getSharedPreferences("CrossData", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                String json = sharedPreferences.getString(CROSS_DATA, null);
                Apps appsFromPref = gson.fromJson(json, Apps.class);
                // With no network the cached copy is reused; when the cache is also empty this
                // reaches loadDefaultCross.
                loadCrossOnFirstTime(appsFromPref);
            }
        });
    }


    /**
     * The icon's first tap reveals the sponsor description and the second opens the link; tapping
     * the revealed text opens it at once.
     */
    private void listenerCross() {
        imgAdchoice.setOnClickListener(view -> {
            if (count == 0) {
                txtDescripstionSponsor.setVisibility(View.VISIBLE);
                count++;
            } else {
                moveSponsor();
            }
        });

        txtDescripstionSponsor.setOnClickListener(view -> moveSponsor());
    }


    private void initView(boolean isReloadImages, ArrayList<CrossItem> listCross) {
        // Apps that are already installed are moved to the end of the list.
        ArrayList<CrossItem> crossItemsInstall = new ArrayList<>();
        ArrayList<CrossItem> crossItemsUnInstall = listCross;
        // Example: for [A installed, B, C installed], at i=0 A is moved out and i steps back so
        // the item that slid into slot 0 is checked next. B stays, C is moved, and after the
        // append the result is [B, A, C]. The list passed in is changed in place, so listApp ends
        // up holding this order.
        for (int i = 0; i < crossItemsUnInstall.size(); i++) {
            // A launch intent exists only for packages installed on this device that have a
            // launcher entry.
            if (getPackageManager().getLaunchIntentForPackage(crossItemsUnInstall.get(i).get_package()) != null) {
                crossItemsInstall.add(listCross.get(i));
                crossItemsUnInstall.remove(i);
                i--;
            }
        }
        if (crossItemsInstall.size() > 0) {
            crossItemsUnInstall.addAll(crossItemsInstall);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        // A new adapter is built on every call, carrying the reload flag that decides whether
        // icons and screenshots bypass the image cache.
        crossAdapter = new CrossAdapter(this, crossItemsUnInstall);
        crossAdapter.setReloadImages(isReloadImages);
        rcvApp.setAdapter(crossAdapter);
        rcvApp.setHasFixedSize(true);
        rcvApp.setItemViewCacheSize(2);
        rcvApp.setDrawingCacheEnabled(true);
        rcvApp.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rcvApp.setLayoutManager(layoutManager);
    }


    /**
     * Opens linkSponsor, then resets the two-tap state and hides the description so the next icon
     * tap starts over.
     */
    public void moveSponsor() {
        Intent browserIntent = new Intent(
                Intent.ACTION_VIEW, Uri.parse(
                linkSponsor));
        startActivity(browserIntent);
        count = 0;
        txtDescripstionSponsor.setVisibility(View.GONE);
    }
}
