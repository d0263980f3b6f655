/*
 * Shows the rate icons in a RecyclerView and keeps one item marked as selected. A tap on an item
 * goes through the holder's onViewClicked to selectPosition. That method moves the selected flag
 * in the shared Rate list, redraws the rows and reports the chosen Rate to the listener.
 * onBindViewHolder then paints each row from its flag.
 */
package eco.com.view.dialograte;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eco.fastcharger.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DialogRateAdapter extends RecyclerView.Adapter<DialogRateAdapter.DialogRateHolder> {
    private Context context;
    private ArrayList<Rate> arrRate;
    private DialogRateListener listener;
    /**
     * Index of the currently selected item. It starts at 2 to match the list built by
     * DialogRateView, whose third entry is created selected, so the first selectPosition clears
     * that entry.
     */
    private int oldSelected = 2;

    public DialogRateAdapter(Context context, ArrayList<Rate> arrRate, DialogRateListener listener) {
        this.context = context;
        this.arrRate = arrRate;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return arrRate.size();
    }

    public void selectPosition(int position) {
        arrRate.get(oldSelected).setSelect(false);
        oldSelected = position;
        arrRate.get(position).setSelect(true);
        // The whole list is rebound because two rows change: the old one loses its mark and the
        // new one gains it.
        notifyDataSetChanged();
        if (listener != null)
        listener.OnValueRateSelected(arrRate.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull DialogRateHolder holder, int position) {
        holder.onBind(arrRate.get(position));
    }

    @NonNull
    @Override
    public DialogRateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate, parent, false);
        return new DialogRateHolder(view);
    }

    /**
     * Inner rather than static, so a click can call the enclosing adapter's selectPosition.
     */
    public class DialogRateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dot_view)
        public View dotView;
        @BindView(R.id.imgIconSmile)
        public ImageView imgIconSmile;
        @BindView(R.id.layoutItem)
        public LinearLayout layoutItem;

        public DialogRateHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(Rate rate) {
            if (rate.isSelect()) {
                dotView.setVisibility(View.VISIBLE);
                layoutItem.setBackgroundResource(R.drawable.bg_rate_item_selected);
            } else {
                dotView.setVisibility(View.INVISIBLE);
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
            }
            Glide.with(itemView.getContext())
                    .load("file:///android_asset/" + rate.getPath())
                    .into(imgIconSmile);
        }

        /**
         * A tap anywhere on the item layout selects this holder's current adapter position; a tap
         * before the list has laid out its last change has no position and is ignored.
         */
        @OnClick(R.id.layoutItem)
        public void onViewClicked() {
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                selectPosition(getAdapterPosition());
        }
    }
}
