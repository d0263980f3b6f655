/*
 * Wires DialogRateView's annotated fields to the dialog layout. The constructor looks up the list
 * and the two status texts by id. It gives both buttons a debouncing click listener that passes
 * the clicked view to the same onClick, which tells them apart by id. unbind clears every field,
 * detaches both listeners and throws if called a second time.
 */
package eco.com.view.dialograte;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.eco.fastcharger.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogRateView_ViewBinding implements Unbinder {
  private DialogRateView target;

  private View txtNotNowView;

  private View txtReviewView;

  public DialogRateView_ViewBinding(final DialogRateView target, View source) {
    this.target = target;

    View view;
    target.rcvSmile = Utils.findRequiredViewAsType(source, R.id.rcvSmile, "field 'rcvSmile'", RecyclerView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.txtStatusInfor = Utils.findRequiredViewAsType(source, R.id.txtStatusInfor, "field 'txtStatusInfor'", TextView.class);
    // findRequiredView throws if the id is absent and uses this description in its message.
    // castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_not_now, "field 'txtNotNow' and method 'onClick'");
    target.txtNotNow = Utils.castView(view, R.id.txt_not_now, "field 'txtNotNow'", TextView.class);
    txtNotNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClick'");
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    txtReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogRateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSmile = null;
    target.txtStatus = null;
    target.txtStatusInfor = null;
    target.txtNotNow = null;
    target.txtReview = null;

    // Removing the listeners drops their reference to the cleared target, so the views no longer
    // keep it reachable.
    txtNotNowView.setOnClickListener(null);
    txtNotNowView = null;
    txtReviewView.setOnClickListener(null);
    txtReviewView = null;
  }
}
