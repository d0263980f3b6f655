/*
 * Binds FloatActivity's layoutAds field to the layout_ads RelativeLayout, found in the window's
 * decor view or in a given view, and sets the field back to null on unbind. Unbinding twice
 * throws, because the first call clears target.
 */
package eco.com.fastchargerlite;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class FloatActivity_ViewBinding implements Unbinder {
  private FloatActivity target;

  @UiThread
  public FloatActivity_ViewBinding(FloatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FloatActivity_ViewBinding(FloatActivity target, View source) {
    this.target = target;

    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FloatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAds = null;
  }
}
