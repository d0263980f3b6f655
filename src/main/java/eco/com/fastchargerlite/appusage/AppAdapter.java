/*
 * RecyclerView adapter that shows one row per App: name, usage duration and icon.
 * onCreateViewHolder inflates the row layout and the holder binds its views. onBindViewHolder
 * passes the position to the holder, which reads the App from the adapter's current list. Row taps
 * go to an optional Listener, with no position or App attached.
 */
package eco.com.fastchargerlite.appusage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eco.com.fastchargerlite.R;
import eco.com.obj.App;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {

    private ArrayList<App> list;
    private Context context;
    /**
     * Non-static inner class that reads list and listener from the adapter at bind or click time,
     * so later setListener or setNewList calls reach holders that already exist.
     */
    public class AppHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_app_name)
        public TextView txt_app_name;
        @BindView(R.id.txt_app_duration)
        public TextView txt_app_duration;

        @BindView(R.id.img_app_icon)
        public ImageView img_app_icon;
        @BindView(R.id.layout_item)
        public LinearLayout layout_item;

        public AppHolder(View itemView) {
            super(itemView);
            // Binding must come before the click listener below, since layout_item is null until
            // then.
            ButterKnife.bind(this, itemView);
            layout_item.setOnClickListener(view -> {
                if (listener != null)
                    listener.onClickAppDetail();
            });
        }

        public void onBind(int i) {
            App app = list.get(i);
            txt_app_name.setText(app.getAppName());
            txt_app_duration.setText(app.getUsageDuration());
            img_app_icon.setImageDrawable(app.getAppIcon());
        }
    }

    public AppAdapter(Context context, ArrayList<App> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface Listener {
        void onClickAppDetail();
    }
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    /**
     * Only swaps the reference, so rows already on screen keep their content until they are bound
     * again.
     */
    public void setNewList(ArrayList<App> newList) {
        this.list = newList;
    }
    @Override
    public void onBindViewHolder(AppHolder appHolder, int i) {
        appHolder.onBind(i);
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app, viewGroup, false);
        return new AppHolder(view);
    }
}
