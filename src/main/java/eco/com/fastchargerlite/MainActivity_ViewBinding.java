/*
 * Assigns MainActivity's view fields from a root view, wires four click handlers, and lets unbind
 * drop every reference again. Each required view is looked up and checked for type; if an id is
 * absent, the quoted description says which field or method wanted it. The four clickable views
 * are remembered so that their listeners can be cleared later. Menu and settings have no field in
 * MainActivity; only their clicks are routed.
 */
package eco.com.fastchargerlite;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eco.com.view.circleripple.RippleBackground;
import eco.com.view.circlewaterwave.CircleWaterWaveView;

/**
 * Binds MainActivity's views and sends clicks on menu, settings, remove-ads and cross to
 * onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private MainActivity target;

  private View viewBtnRemoveAds;

  private View viewBtnCross;

  private View viewBtnMenu;

  private View viewBtnSettings;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the listener and the remembered reference point to the
    // same object.
    View view;
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRemoveAds, "field 'btnRemoveAds' and method 'onViewClicked'");
    target.btnRemoveAds = Utils.castView(view, R.id.btnRemoveAds, "field 'btnRemoveAds'", ImageView.class);
    viewBtnRemoveAds = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, and onViewClicked tells the buttons apart by it.
        target.onViewClicked(p0);
      }
    });
    target.btnOptimizeDONE = Utils.findRequiredViewAsType(source, R.id.btnOptimizeDONE, "field 'btnOptimizeDONE'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cross, "field 'btnCross' and method 'onViewClicked'");
    target.btnCross = Utils.castView(view, R.id.btn_cross, "field 'btnCross'", ImageView.class);
    viewBtnCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleWaterWaveView = Utils.findRequiredViewAsType(source, R.id.circleWaterWaveView, "field 'circleWaterWaveView'", CircleWaterWaveView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.btnOptimize = Utils.findRequiredViewAsType(source, R.id.btnOptimize, "field 'btnOptimize'", TextView.class);
    target.layoutOverLay = Utils.findRequiredViewAsType(source, R.id.layoutOverLay, "field 'layoutOverLay'", RelativeLayout.class);
    target.btnOptimizeBG = Utils.findRequiredViewAsType(source, R.id.btnOptimizeBG, "field 'btnOptimizeBG'", RelativeLayout.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.rippleBackground, "field 'rippleBackground'", RippleBackground.class);
    target.imgTonado = Utils.findRequiredViewAsType(source, R.id.imgTonado, "field 'imgTonado'", ImageView.class);
    target.icStar1 = Utils.findRequiredViewAsType(source, R.id.icStar1, "field 'icStar1'", ImageView.class);
    target.icStar2 = Utils.findRequiredViewAsType(source, R.id.icStar2, "field 'icStar2'", ImageView.class);
    target.icStar3 = Utils.findRequiredViewAsType(source, R.id.icStar3, "field 'icStar3'", ImageView.class);
    target.icStar4 = Utils.findRequiredViewAsType(source, R.id.icStar4, "field 'icStar4'", ImageView.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layoutAds'", LinearLayout.class);
    target.nativeAdContainerGG = Utils.findRequiredViewAsType(source, R.id.nativeAdContainerGG, "field 'nativeAdContainerGG'", FrameLayout.class);
    // Only the click handler is bound here, so the view is kept just to clear its listener on
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnMenu, "method 'onViewClicked'");
    viewBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onViewClicked'");
    viewBtnSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the activity no longer holds the views of its old layout.
    target.txtProgress = null;
    target.btnRemoveAds = null;
    target.btnOptimizeDONE = null;
    target.btnCross = null;
    target.circleWaterWaveView = null;
    target.drawerLayout = null;
    target.btnOptimize = null;
    target.layoutOverLay = null;
    target.btnOptimizeBG = null;
    target.rippleBackground = null;
    target.imgTonado = null;
    target.icStar1 = null;
    target.icStar2 = null;
    target.icStar3 = null;
    target.icStar4 = null;
    target.layoutAds = null;
    target.nativeAdContainerGG = null;

    // Removing the listeners means the views no longer reach the target through their anonymous
    // listeners.
    viewBtnRemoveAds.setOnClickListener(null);
    viewBtnRemoveAds = null;
    viewBtnCross.setOnClickListener(null);
    viewBtnCross = null;
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
    viewBtnSettings.setOnClickListener(null);
    viewBtnSettings = null;
  }
}
