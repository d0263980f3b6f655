/*
 * Wires CrossAdsFullActivity's views. The constructor looks up the close icon and the counter text
 * into the activity's fields, and attaches debouncing click listeners to the download button and
 * exit area, both of which call onViewClicked. unbind undoes this by clearing the fields and
 * listeners, and it may run only once.
 */
package eco.com.util.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.eco.fastcharger.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CrossAdsFullActivity_ViewBinding implements Unbinder {
    private CrossAdsFullActivity target;

    private View imgDownloadView;
    private View layoutExitView;

    public CrossAdsFullActivity_ViewBinding(CrossAdsFullActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set. That is why
        // the activity calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CrossAdsFullActivity_ViewBinding(CrossAdsFullActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or has the wrong type. The quoted
        // text names the field or method in the error.
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
        target.tv_count_timer = Utils.findRequiredViewAsType(source, R.id.tv_count_timer, "field 'tv_count_timer'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.imgDownload, "method 'onViewClicked'");
        imgDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutExit, "method 'onViewClicked'");
        layoutExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CrossAdsFullActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgClose = null;
        target.tv_count_timer = null;
        imgDownloadView.setOnClickListener(null);
        imgDownloadView = null;
        layoutExitView.setOnClickListener(null);
        layoutExitView = null;
    }
}
