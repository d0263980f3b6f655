/*
 * Connects DoneActivity's annotated fields and click handler to its views. The one-argument
 * constructor binds against the window's decor view. The two-argument one looks up layout_ads and
 * img_pro into fields and routes clicks on img_pro, img_setting and img_back to onViewClicked. It
 * keeps the three clicked views so that unbind can detach their listeners and drop the references.
 */
package eco.com.fastchargerlite;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoneActivity_ViewBinding implements Unbinder {
  private DoneActivity target;

  private View imgProView;

  private View imgSettingView;

  private View imgBackView;

  @UiThread
  public DoneActivity_ViewBinding(DoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoneActivity_ViewBinding(final DoneActivity target, View source) {
    this.target = target;

    View view;
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", RelativeLayout.class);
    // img_pro is looked up once and used both as the imgPro field and as a click source, which is
    // why the description names both.
    view = Utils.findRequiredView(source, R.id.img_pro, "field 'imgPro' and method 'onViewClicked'");
    target.imgPro = Utils.castView(view, R.id.img_pro, "field 'imgPro'", ImageView.class);
    imgProView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another
    // debounced click, before the main thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAds = null;
    target.imgPro = null;

    imgProView.setOnClickListener(null);
    imgProView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
