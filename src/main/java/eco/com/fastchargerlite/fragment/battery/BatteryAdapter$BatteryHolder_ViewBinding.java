/*
 * Connects a battery row holder's four view fields to the views inside its row layout, then clears
 * them again on unbind. The constructor looks up each id in the given row view and assigns it to
 * the holder, failing at once if a required view is absent. Unbind must come after construction
 * and may run only once.
 */
package eco.com.fastchargerlite.fragment.battery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import eco.com.fastchargerlite.R;

public class BatteryAdapter$BatteryHolder_ViewBinding implements Unbinder {
    private BatteryAdapter.BatteryHolder target;

    public BatteryAdapter$BatteryHolder_ViewBinding(BatteryAdapter.BatteryHolder target, View source) {
        this.target = target;

        target.img_battery_infor = Utils.findRequiredViewAsType(source, R.id.img_battery_infor, "field 'img_battery_infor'", ImageView.class);
        target.txtBatteryInfor = Utils.findRequiredViewAsType(source, R.id.txt_battery_infor, "field 'txtBatteryInfor'", TextView.class);
        target.txt_battery_value = Utils.findRequiredViewAsType(source, R.id.txt_battery_value, "field 'txt_battery_value'", TextView.class);
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        BatteryAdapter.BatteryHolder target = this.target;
        // A second unbind finds the target already nulled and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_battery_infor = null;
        target.txtBatteryInfor = null;
        target.txt_battery_value = null;
        target.viewLine = null;
    }
}
