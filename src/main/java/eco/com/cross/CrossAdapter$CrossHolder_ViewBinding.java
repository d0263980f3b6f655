/*
 * Fills a CrossHolder's text, icon, install button and screenshot list fields from one inflated
 * item view, and sends install button clicks to onViewClicked. unbind nulls those fields and
 * removes the click listener, throwing if it has already run.
 */
package eco.com.cross;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.eco.fastcharger.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CrossAdapter$CrossHolder_ViewBinding implements Unbinder {
  private CrossAdapter.CrossHolder target;

  private View btnInstallView;

  public CrossAdapter$CrossHolder_ViewBinding(final CrossAdapter.CrossHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleName, "field 'titleName'");
    target.titleName = Utils.castView(view, R.id.titleName, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtContent, "field 'txtContent'");
    target.txtContent = Utils.castView(view, R.id.txtContent, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", TextView.class);
    btnInstallView = view;
    // Clicks pass through the debouncing listener, so rapid repeat taps on the install button
    // produce one onViewClicked call rather than one dialog or store launch each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
    target.imgIcon = Utils.castView(view, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rcv_screen_shot, "field 'rcvScreenShot'");
    target.rcvScreenShot = Utils.castView(view, R.id.rcv_screen_shot, "field 'rcvScreenShot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrossAdapter.CrossHolder target = this.target;
    // target doubles as the bound flag: null means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.txtContent = null;
    target.btnInstall = null;
    target.imgIcon = null;
    target.rcvScreenShot = null;

    btnInstallView.setOnClickListener(null);
    btnInstallView = null;
  }
}
