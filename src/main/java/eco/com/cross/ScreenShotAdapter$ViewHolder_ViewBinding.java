/*
 * Binds the screenshot row's image view for a ScreenShotAdapter holder and clears it again on
 * unbind. The constructor looks up img_screen_shot in the row view and writes it into the holder's
 * public field, and unbind sets that field back to null.
 */
package eco.com.cross;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.eco.fastcharger.R;

import butterknife.internal.Utils;

public class ScreenShotAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScreenShotAdapter.ViewHolder target;

  public ScreenShotAdapter$ViewHolder_ViewBinding(ScreenShotAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgScreenShot = Utils.findRequiredViewAsType(source, R.id.img_screen_shot, "field 'imgScreenShot'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScreenShotAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScreenShot = null;
  }
}
