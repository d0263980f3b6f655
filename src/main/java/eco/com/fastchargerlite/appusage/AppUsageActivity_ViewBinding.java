/*
 * Attaches AppUsageActivity's views, routes the back button and both tab clicks to onViewClicked,
 * and detaches everything on unbind. The one-argument constructor searches the window's decor
 * view. Each lookup fails at once if an id is missing or has the wrong type. Debouncing click
 * listeners filter out rapid repeated taps.
 */
package eco.com.fastchargerlite.appusage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eco.com.fastchargerlite.R;

public class AppUsageActivity_ViewBinding implements Unbinder {
  private AppUsageActivity target;

  private View tabTodayView;

  private View tabWeekView;

  /**
   * Kept only so unbind can remove the back button's listener, since the activity has no field for
   * that view.
   */
  private View btnBackView;

  public AppUsageActivity_ViewBinding(AppUsageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppUsageActivity_ViewBinding(final AppUsageActivity target, View source) {
    this.target = target;

    View view;
    target.layout_ads_banner = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads_banner'", RelativeLayout.class);
    target.pager_app_usage = Utils.findRequiredViewAsType(source, R.id.pager_app_usage, "field 'pager_app_usage'", ViewPager.class);
    // The view is found once, then cast into the field and reused for the listener, so no second
    // lookup is needed.
    view = Utils.findRequiredView(source, R.id.tabToday, "field 'tabToday' and method 'onViewClicked'");
    target.tabToday = Utils.castView(view, R.id.tabToday, "field 'tabToday'", TextView.class);
    tabTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabWeek, "field 'tabWeek' and method 'onViewClicked'");
    target.tabWeek = Utils.castView(view, R.id.tabWeek, "field 'tabWeek'", TextView.class);
    tabWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'root'", RelativeLayout.class);
    // The back button needs only a click listener, so it is found without a type check.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AppUsageActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_ads_banner = null;
    target.pager_app_usage = null;
    target.tabToday = null;
    target.tabWeek = null;
    target.root = null;

    // Removing the listeners drops the references they hold to the activity.
    tabTodayView.setOnClickListener(null);
    tabTodayView = null;
    tabWeekView.setOnClickListener(null);
    tabWeekView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
