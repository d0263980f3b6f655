/*
 * Runs one linear animator from 0 to 1 every three seconds, repeating without end; each frame
 * stores the value as phase and asks for a redraw. onDraw paints three filled circles at the
 * centre, each a third of a cycle apart. A circle's radius grows to half the view's smaller side
 * while its alpha falls to zero. Nothing is drawn while the animator is stopped.
 */
package eco.com.view.circleripple;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import eco.com.fastchargerlite.R;

/**
 * A layout that draws circles growing out of its centre and fading, between
 * startRippleAnimation() and stopRippleAnimation().
 */
public class RippleBackground extends RelativeLayout {
    private static final int RIPPLE_COUNT = 3;
    private static final long DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public RippleBackground(Context context) {
        super(context);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A layout skips onDraw by default, so without this call the circles would never be
        // painted.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.colorRipple));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void startRippleAnimation() {
        // The guard keeps a second start call from restarting a ripple that is already running
        // back at phase 0.
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopRippleAnimation() {
        // Once cancelled, the animator no longer counts as running, so the redraw below clears the
        // circles left on screen.
        animator.cancel();
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animator.isRunning()) {
            return;
        }
        // Half the smaller side, so a circle at full size just touches the nearer edges.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The base alpha is saved and then put back after the loop, so each frame scales from the
        // paint's own alpha and not from the last circle's alpha.
        int alpha = paint.getAlpha();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Each circle is a third of a cycle behind the one before it.
            float fraction = (phase + (float) i / RIPPLE_COUNT) % 1f;
            // At phase 0.5 the fractions are 0.5, 0.833 and 0.167, so the second circle is the
            // largest and the faintest, at about 17% of the base alpha.
            paint.setAlpha((int) (alpha * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        paint.setAlpha(alpha);
    }
}
