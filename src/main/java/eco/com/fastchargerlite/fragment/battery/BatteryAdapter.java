/*
 * Feeds a list of battery readings into a RecyclerView, one row per entry. The adapter inflates a
 * row layout for each holder, and each holder reads its entry from the adapter's list by position,
 * so holders see a replaced list at once. Replacing the list through setNewList does not notify
 * the view; the caller has to request a redraw.
 */
package eco.com.fastchargerlite.fragment.battery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import eco.com.fastchargerlite.R;
import eco.com.obj.BatteryModel;

import java.util.ArrayList;

public class BatteryAdapter extends RecyclerView.Adapter<BatteryAdapter.BatteryHolder> {
    private ArrayList<BatteryModel> list;
    private Context context;

    public BatteryAdapter(Context context, ArrayList<BatteryModel> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only swaps the reference; callers must call a notify method afterwards, as the fragment
     * does.
     */
    public void setNewList(ArrayList<BatteryModel> modelList){
        this.list = modelList;
    }
    @Override
    public void onBindViewHolder(BatteryHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public BatteryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_battery_infor, parent, false);
        return new BatteryHolder(view);
    }

    /**
     * Inner rather than static so that onBind can reach the adapter's current list and context.
     */
    public class BatteryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_battery_infor)
        public ImageView img_battery_infor;
        @BindView(R.id.txt_battery_infor)
        public TextView txtBatteryInfor;
        @BindView(R.id.txt_battery_value)
        public TextView txt_battery_value;
        @BindView(R.id.viewLine)
        public View viewLine;
        public BatteryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public void onBind(int position) {
            BatteryModel batteryModel = list.get(position);
            // The value text color follows typeBattery; for any other value no color is set, so a
            // recycled holder keeps the color of the row it showed before.
            switch (batteryModel.getTypeBattery()){
                case 0:
                    txt_battery_value.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case 1:
                    txt_battery_value.setTextColor(context.getResources().getColor(R.color.green));
                    break;
                case 2:
                    txt_battery_value.setTextColor(context.getResources().getColor(R.color.orange));
                    break;
                case 3:
                    txt_battery_value.setTextColor(context.getResources().getColor(R.color.red));
                    break;
            }
            img_battery_infor.setImageResource(batteryModel.getImg_battery_infor());
            txtBatteryInfor.setText(batteryModel.getBattery_infor_name());
            txt_battery_value.setText(batteryModel.getBattery_infor_value());
            // The divider is hidden only under the final row: with five entries, position 4 hides
            // it and positions 0 to 3 show it. Both branches set visibility because holders are
            // reused.
            if(position == list.size() - 1){
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
