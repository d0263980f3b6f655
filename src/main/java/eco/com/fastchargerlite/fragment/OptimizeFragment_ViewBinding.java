/*
 * Looks up the optimize screen's views in an inflated layout, assigns them to fields of an
 * OptimizeFragment, and routes clicks on the overlay to the fragment's onViewClicked. The
 * constructor does every lookup at once, so a layout that lacks a required id or holds a view of
 * the wrong type fails right there. unbind later nulls those fields and detaches the click
 * listener, and it may run only once per binding.
 */
package eco.com.fastchargerlite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import eco.com.fastchargerlite.R;
import eco.com.view.circleripple.RippleBackground;
import eco.com.view.circlewaterwave.CircleWaterWaveView;

public class OptimizeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private OptimizeFragment target;

    /**
     * Kept only so unbind can remove the click listener; the fragment's own layoutOverLay field is
     * already nulled by then.
     */
    private View layoutOverLayView;

    public OptimizeFragment_ViewBinding(final OptimizeFragment target, View source) {
        this.target = target;

        View view;
        target.circleWaterWaveView = Utils.findRequiredViewAsType(source, R.id.seekbar_point, "field 'circleWaterWaveView'", CircleWaterWaveView.class);
        target.btnOptimize = Utils.findRequiredViewAsType(source, R.id.btn_optimize, "field 'btnOptimize'", TextView.class);
        target.btnOptimizeBG = Utils.findRequiredViewAsType(source, R.id.btn_optimize_bg, "field 'btnOptimizeBG'", RelativeLayout.class);
        target.btnOptimizeDONE = Utils.findRequiredViewAsType(source, R.id.btn_optimize_done, "field 'btnOptimizeDONE'", ImageView.class);
        target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
        target.imgTonado = Utils.findRequiredViewAsType(source, R.id.img_tonado, "field 'imgTonado'", ImageView.class);
        target.icStar1 = Utils.findRequiredViewAsType(source, R.id.ic_star1, "field 'icStar1'", ImageView.class);
        target.icStar2 = Utils.findRequiredViewAsType(source, R.id.ic_star2, "field 'icStar2'", ImageView.class);
        target.icStar3 = Utils.findRequiredViewAsType(source, R.id.ic_star3, "field 'icStar3'", ImageView.class);
        target.icStar4 = Utils.findRequiredViewAsType(source, R.id.ic_star4, "field 'icStar4'", ImageView.class);
        // One lookup serves both the field and the click handler, so the error text names both
        // uses.
        view = Utils.findRequiredView(source, R.id.layoutOverLay, "field 'layoutOverLay' and method 'onViewClicked'");
        target.layoutOverLay = Utils.castView(view, R.id.layoutOverLay, "field 'layoutOverLay'", RelativeLayout.class);
        layoutOverLayView = view;
        // The debouncing listener drops clicks that arrive too soon after one already handled, so
        // a fast double tap on the overlay reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.rippleBackground, "field 'rippleBackground'", RippleBackground.class);
    }

    @Override
    public void unbind() {
        OptimizeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.circleWaterWaveView = null;
        target.btnOptimize = null;
        target.btnOptimizeBG = null;
        target.btnOptimizeDONE = null;
        target.txtProgress = null;
        target.imgTonado = null;
        target.icStar1 = null;
        target.icStar2 = null;
        target.icStar3 = null;
        target.icStar4 = null;
        target.layoutOverLay = null;
        target.rippleBackground = null;

        // The anonymous listener captures the fragment, so removing it keeps a view that outlives
        // the binding from holding the fragment.
        layoutOverLayView.setOnClickListener(null);
        layoutOverLayView = null;


    }
}
