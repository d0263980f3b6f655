/*
 * Attaches an AppHolder's four row views from its item layout and later detaches them. The
 * constructor looks up each id under the given view and fails at once if one is missing or has
 * another type.
 */
package eco.com.fastchargerlite.appusage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import eco.com.fastchargerlite.R;

public class AppAdapter$AppHolder_ViewBinding implements Unbinder {
  private AppAdapter.AppHolder target;

  public AppAdapter$AppHolder_ViewBinding(AppAdapter.AppHolder target, View source) {
    this.target = target;

    target.txt_app_name = Utils.findRequiredViewAsType(source, R.id.txt_app_name, "field 'txt_app_name'", TextView.class);
    target.txt_app_duration = Utils.findRequiredViewAsType(source, R.id.txt_app_duration, "field 'txt_app_duration'", TextView.class);
    target.img_app_icon = Utils.findRequiredViewAsType(source, R.id.img_app_icon, "field 'img_app_icon'", ImageView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppAdapter.AppHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.txt_app_name = null;
    target.txt_app_duration = null;
    target.img_app_icon = null;
    target.layout_item = null;
  }
}
