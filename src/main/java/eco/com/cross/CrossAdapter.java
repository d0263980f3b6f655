/*
 * Renders each promoted app as a row with name, description, icon, a horizontal strip of
 * screenshots and a button whose label depends on whether the app is installed. Rows are built by
 * CrossHolder.onBindData from the list handed over by the activity. The reloadImages flag, set
 * before the adapter is attached, controls icon caching and is passed on to each row's
 * ScreenShotAdapter. Pressing the button either asks for confirmation and launches the installed
 * app or opens the item's store link.
 */
package eco.com.cross;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eco.fastcharger.R;

import e.a.a.a.AnalyticsManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import eco.com.cross.response.CrossItem;

import java.util.ArrayList;
import java.util.List;

public class CrossAdapter extends RecyclerView.Adapter<CrossAdapter.CrossHolder> {
    private Intent intent;
    private Context context;
    private ArrayList<CrossItem> list;
    private AnalyticsManager analyticsManager;
    private boolean reloadImages;

    /**
     * Keeps the list it is given rather than a copy, so the row order is whatever initView
     * produced.
     */
    public CrossAdapter(Context context, ArrayList<CrossItem> list) {
        this.context = context;
        this.list = list;
        analyticsManager = AnalyticsManager.getInstance();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Must be set before rows bind; rows already on screen keep the value they were bound with.
     */
    public void setReloadImages(boolean reloadImages) {
        this.reloadImages = reloadImages;
    }

    @Override
    public void onBindViewHolder(CrossHolder holder, int position) {
        holder.onBindData(position);
    }

    @Override
    public CrossHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_cross_app, parent, false);
        return new CrossHolder(view);
    }

    /**
     * Each holder remembers the item it last bound in crossItem, so a button click acts on the
     * row's current app after recycling.
     */
    public class CrossHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleName)
        public TextView titleName;
        @BindView(R.id.txtContent)
        public TextView txtContent;
        @BindView(R.id.btn_install)
        public TextView btnInstall;
        @BindView(R.id.imgIcon)
        public ImageView imgIcon;
        @BindView(R.id.rcv_screen_shot)
        public RecyclerView rcvScreenShot;
        private List<String> listScreenShot;
        private ScreenShotAdapter adapter;
        private RecyclerView.LayoutManager layoutManager;
        private CrossItem crossItem;


        public CrossHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBindData(int position) {
            crossItem = list.get(position);
            // Installed apps get the open label in white on green, others the install label in
            // blue on grey. The check runs on every bind, so the label follows the device's
            // current state.
            if (context.getPackageManager().getLaunchIntentForPackage(crossItem.get_package()) != null) {
                btnInstall.setText(R.string.open);
                btnInstall.setTextColor(context.getResources().getColor(R.color.white));
                btnInstall.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_green));
            } else {
                btnInstall.setText(R.string.install);
                btnInstall.setTextColor(Color.parseColor("#2da2f6"));
                btnInstall.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_gray));
            }
            listScreenShot = crossItem.get_images();
            titleName.setText(crossItem.get_name());
            txtContent.setText(crossItem.get_content());
            // Icons outside the bundled assets are relative paths on the catalogue server.
            String link = "";
            // Example: an icon value of /icons/x.webp becomes the media host followed by
            // /icons/x.webp. The host comes from the cross.media.host system property, or from the
            // built-in default when that property is unset.
            if (!crossItem.get_icon().contains("android_asset")) {
                link = System.getProperty("cross.media.host", "http://media.appcatalog.example") + crossItem.get_icon();
            } else {
                link = crossItem.get_icon();
            }

            // A signature built from the current time gives the request a cache key not used
            // before, so the icon is fetched again instead of served from Glide's cache. This
            // happens only when the activity found a newer catalogue version.
            if (reloadImages) {
                Glide.with(context.getApplicationContext()).load(link)
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .into(imgIcon);
            } else {
                Glide.with(context.getApplicationContext()).load(link)
                        .into(imgIcon);
            }


            // A new screenshot adapter and layout manager are created on every bind, so a recycled
            // row never shows the previous item's screenshots.
            adapter = new ScreenShotAdapter(context, listScreenShot);
            adapter.setReloadImages(reloadImages);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rcvScreenShot.setLayoutManager(layoutManager);
            rcvScreenShot.setHasFixedSize(true);
            rcvScreenShot.setAdapter(adapter);

        }

        @OnClick(R.id.btn_install)
        public void onViewClicked() {
            // crossItem is null only if the button is tapped before the first bind.
            if (crossItem != null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(crossItem.get_package());
                if (intent != null) {
                    // Installed app: a confirmation dialog whose Yes button launches it and whose
                    // No button just closes it.
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_redirects, null);
                    TextView txtNo = view.findViewById(R.id.txtNo);
                    TextView txtYes = view.findViewById(R.id.txtYes);
                    TextView txtContent = view.findViewById(R.id.txtContent);
                    txtContent.setText("Leave now & open " + crossItem.get_name());
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(view);
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();

                    alertDialog.show();
                    alertDialog.setCanceledOnTouchOutside(true);

                    txtNo.setOnClickListener(v -> {
                        alertDialog.dismiss();
                    });
                    txtYes.setOnClickListener(v -> {
                        alertDialog.dismiss();
                        // NEW_TASK lets the launch work from any Context, since the adapter holds
                        // a plain Context rather than an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    });
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Items without an installed app open their store link; a link that no app
                    // can open is ignored.
                    intent.setData(Uri.parse(crossItem.get_linkstore()));
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
