/*
 * Connects CrossActivity's view fields to the views of its layout and routes back and purchase
 * button clicks to CrossActivity.onClick. The constructor looks up each id under the given root,
 * casts the view to the field's type and stores it. unbind reverses this by nulling the fields and
 * removing the two click listeners, and it may run only once per binding.
 */
package eco.com.cross;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.eco.fastcharger.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CrossActivity_ViewBinding implements Unbinder {
  private CrossActivity target;

  private View btnBackView;

  private View btnProView;

  /**
   * Uses the activity window's decor view as the root, so setContentView must have run first;
   * CrossActivity.onCreate binds right after it.
   */
  public CrossActivity_ViewBinding(CrossActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrossActivity_ViewBinding(final CrossActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the description string when the layout lacks
    // the id, and castView fails the same way when the view has another type.
    view = Utils.findRequiredView(source, R.id.rcv_app, "field 'rcvApp'");
    target.rcvApp = Utils.castView(view, R.id.rcv_app, "field 'rcvApp'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    // Kept only so unbind can detach the listener after the field has been cleared.
    btnBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap goes
    // back or opens the purchase screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_template, "field 'titleTemplate'");
    target.titleTemplate = Utils.castView(view, R.id.title_template, "field 'titleTemplate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutSponsor, "field 'layoutSponsor'");
    target.layoutSponsor = Utils.castView(view, R.id.layoutSponsor, "field 'layoutSponsor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPro, "field 'btnPro' and method 'onClick'");
    target.btnPro = Utils.castView(view, R.id.btnPro, "field 'btnPro'", ImageView.class);
    btnProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = Utils.castView(view, R.id.app_bar, "field 'appBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtSponsor, "field 'txtDescripstionSponsor'");
    target.txtDescripstionSponsor = Utils.castView(view, R.id.txtSponsor, "field 'txtDescripstionSponsor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgAdchoice, "field 'imgAdchoice'");
    target.imgAdchoice = Utils.castView(view, R.id.imgAdchoice, "field 'imgAdchoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_cross_offline, "field 'imgCrossOffline'");
    target.imgCrossOffline = Utils.castView(view, R.id.img_cross_offline, "field 'imgCrossOffline'", ImageView.class);
  }

  @Override
  public void unbind() {
    CrossActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvApp = null;
    target.btnBack = null;
    target.titleTemplate = null;
    target.layoutSponsor = null;
    target.btnPro = null;
    target.appBar = null;
    target.txtDescripstionSponsor = null;
    target.imgAdchoice = null;
    target.imgCrossOffline = null;

    // Removing the listeners releases the anonymous classes, which hold a reference to the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnProView.setOnClickListener(null);
    btnProView = null;
  }
}
