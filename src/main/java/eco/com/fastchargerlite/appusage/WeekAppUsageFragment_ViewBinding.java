/*
 * Attaches rcvApps from the given view and fails at once if it is missing or not a RecyclerView.
 * unbind clears the field, and a second call throws an IllegalStateException.
 */
package eco.com.fastchargerlite.appusage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import eco.com.fastchargerlite.R;

public class WeekAppUsageFragment_ViewBinding implements Unbinder {
  private WeekAppUsageFragment target;

  public WeekAppUsageFragment_ViewBinding(WeekAppUsageFragment target, View source) {
    this.target = target;

    target.rcvApps = Utils.findRequiredViewAsType(source, R.id.rcvApps, "field 'rcvApps'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeekAppUsageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field removes the fragment's reference to the detached view.
    target.rcvApps = null;
  }
}
