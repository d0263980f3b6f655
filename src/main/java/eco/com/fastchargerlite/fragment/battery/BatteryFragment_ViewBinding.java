/*
 * Wires the battery fragment to its layout: it assigns the list view field and routes clicks on
 * the app usage area to onViewClicked. It keeps that view so unbind can remove the listener and
 * release both references. Unbind may run once per binding.
 */
package eco.com.fastchargerlite.fragment.battery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eco.com.fastchargerlite.R;

public class BatteryFragment_ViewBinding implements Unbinder {
    private BatteryFragment target;

    private View layoutAppBattery;

    public BatteryFragment_ViewBinding(final BatteryFragment target, View source) {
        this.target = target;

        target.rcv_battery = Utils.findRequiredViewAsType(source, R.id.rcv_battery, "field 'rcv_battery'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.layout_app_battery, "method 'onViewClicked'");
        layoutAppBattery = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread has handled
        // the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BatteryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv_battery = null;

        layoutAppBattery.setOnClickListener(null);
        layoutAppBattery = null;
    }
}
