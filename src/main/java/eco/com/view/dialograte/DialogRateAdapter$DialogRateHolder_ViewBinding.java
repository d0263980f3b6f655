/*
 * Connects a DialogRateHolder to the views of one rate item. The constructor looks up each
 * required view by id and stores it in the holder's fields, and wires clicks on the item layout to
 * the holder's onViewClicked through a debouncing listener. unbind reverses all of this and may
 * run only once.
 */
package eco.com.view.dialograte;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.eco.fastcharger.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogRateAdapter$DialogRateHolder_ViewBinding implements Unbinder {
  private DialogRateAdapter.DialogRateHolder target;

  /**
   * Kept so unbind can still remove the click listener after the holder's fields have been
   * cleared.
   */
  private View layoutItemView;

  public DialogRateAdapter$DialogRateHolder_ViewBinding(
      final DialogRateAdapter.DialogRateHolder target, View source) {
    this.target = target;

    View view;
    target.dotView = Utils.findRequiredView(source, R.id.dot_view, "field 'dotView'");
    view = Utils.findRequiredView(source, R.id.layoutItem, "field 'layoutItem' and method 'onViewClicked'");
    target.layoutItem = Utils.castView(view, R.id.layoutItem, "field 'layoutItem'", LinearLayout.class);
    layoutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgIconSmile = Utils.findRequiredViewAsType(source, R.id.imgIconSmile, "field 'imgIconSmile'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogRateAdapter.DialogRateHolder target = this.target;
    // A second unbind finds target already null and fails here rather than touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotView = null;
    target.layoutItem = null;
    target.imgIconSmile = null;

    layoutItemView.setOnClickListener(null);
    layoutItemView = null;
  }
}
