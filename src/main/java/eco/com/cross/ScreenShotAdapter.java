/*
 * Shows a list of screenshot paths in a RecyclerView, one image per row. onCreateViewHolder
 * inflates the row, and each new ViewHolder binds its image view and sizes it from the screen
 * width. onBindViewHolder then passes the position to the holder, which builds the image URL and
 * loads it with Glide. The holder reads the adapter's context, list and reloadImages flag
 * directly, so setReloadImages affects only rows bound after the call.
 */
package eco.com.cross;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eco.fastcharger.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.List;

public class ScreenShotAdapter extends RecyclerView.Adapter<ScreenShotAdapter.ViewHolder> {
    private Context context;
    private List<String> screenShot;
    private boolean reloadImages = false;

    public ScreenShotAdapter(Context context, List<String> screenShot) {
        this.context = context;
        this.screenShot = screenShot;
    }

    @Override
    public int getItemCount() {
        // The list is held as passed in, so its current size is the row count.
        return screenShot.size();
    }

    public void setReloadImages(boolean reloadImages) {
        this.reloadImages = reloadImages;
    }

    @Override
    public void onBindViewHolder(
            @NonNull ViewHolder holder, int position) {
        holder.onBindData(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_shot, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_screen_shot)
        public ImageView imgScreenShot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizing runs once per holder when it is created, not on every bind, since every row
            // gets the same dimensions.
            setViewFlexible(imgScreenShot);
        }

        private void setViewFlexible(ImageView imgScreenShot) {
            // The adapter's context must be an Activity, because the cast below fails for any
            // other Context.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthScreen = displayMetrics.widthPixels;
            // Sizes from width alone, e.g. 1080 px wide: heightScreen 691, height 600, width 388,
            // imageWidth 318.
            int heightScreen = widthScreen * 16 / 25;
            int height = heightScreen * 20 / 23;
            int width = widthScreen * 9 / 25;
            int imageWidth = width * 50 / 61;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, height);
            // Margins are raw pixels, not scaled by screen density.
            layoutParams.setMargins(10, 10, 10, 10);
            imgScreenShot.setLayoutParams(layoutParams);
        }

        public void onBindData(int position) {
            String url;
            // Paths containing android_asset are used as given. Any other path is treated as
            // relative and prefixed with the cross.host system property or its default host, so
            // "/a.png" becomes that host followed by "/a.png".
            if (!screenShot.get(position).contains("android_asset"))
                url = System.getProperty("cross.host", "http://cross-apps.example") + screenShot.get(position);
            else
                url = screenShot.get(position);
            if (reloadImages) {
                // A signature built from the current time gives Glide a new cache key on each
                // bind, so the image is fetched again instead of being taken from a cached copy.
                Glide.with(context.getApplicationContext())
                        .load(url)
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .into(imgScreenShot);
            } else {
                Glide.with(context.getApplicationContext())
                        .load(url)
                        .into(imgScreenShot);
            }
        }
    }


}
