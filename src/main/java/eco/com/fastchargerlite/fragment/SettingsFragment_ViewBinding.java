/*
 * Binds the settings screen's twelve views to the matching public fields of a SettingsFragment and
 * clears them again in unbind. Each lookup in the constructor throws if its id is missing from the
 * layout or holds another view type, and the quoted text names the field in that error. No
 * listeners are set here; SettingsFragment attaches its own after binding.
 */
package eco.com.fastchargerlite.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import eco.com.fastchargerlite.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private SettingsFragment target;

  /**
   * Reached through ButterKnife.bind with the fragment and its inflated root view; every lookup
   * searches within that root.
   */
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.clearRam = Utils.findRequiredViewAsType(source, R.id.clear_ram, "field 'clearRam'", CheckBox.class);
    target.offInternet = Utils.findRequiredViewAsType(source, R.id.off_internet, "field 'offInternet'", CheckBox.class);
    target.minBrightness = Utils.findRequiredViewAsType(source, R.id.min_brightness, "field 'minBrightness'", CheckBox.class);
    target.offBluetooth = Utils.findRequiredViewAsType(source, R.id.off_bluetooth, "field 'offBluetooth'", CheckBox.class);
    target.offRotate = Utils.findRequiredViewAsType(source, R.id.off_rotate, "field 'offRotate'", CheckBox.class);
    target.titleAskCharging = Utils.findRequiredViewAsType(source, R.id.titleAskCharging, "field 'titleAskCharging'", TextView.class);
    target.titleAuto = Utils.findRequiredViewAsType(source, R.id.titleAuto, "field 'titleAuto'", TextView.class);
    target.triggerOnPlug = Utils.findRequiredViewAsType(source, R.id.trigger_on_plug, "field 'triggerOnPlug'", RadioGroup.class);
    target.exitOnUnplug = Utils.findRequiredViewAsType(source, R.id.exit_on_unplug, "field 'exitOnUnplug'", CheckBox.class);
    target.restoreOnExit = Utils.findRequiredViewAsType(source, R.id.restore_on_exit, "field 'restoreOnExit'", CheckBox.class);
    target.fullBatteryOnExit = Utils.findRequiredViewAsType(source, R.id.full_battery_on_exit, "field 'fullBatteryOnExit'", CheckBox.class);
    target.layoutAuto = Utils.findRequiredViewAsType(source, R.id.layoutAuto, "field 'layoutAuto'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view tree be garbage-collected while the
    // fragment instance itself lives on.
    target.clearRam = null;
    target.offInternet = null;
    target.minBrightness = null;
    target.offBluetooth = null;
    target.offRotate = null;
    target.titleAskCharging = null;
    target.titleAuto = null;
    target.triggerOnPlug = null;
    target.exitOnUnplug = null;
    target.restoreOnExit = null;
    target.fullBatteryOnExit = null;
    target.layoutAuto = null;

  }
}
