/*
 * Draws a circular gauge: a gradient-filled disc, a sine-wave water level clipped to a circle, a
 * percentage label with optional time-left lines, an outline ring, and an optional glowing
 * progress arc with an indicator dot. A background thread runs while the view is attached. Every
 * 25 ms it moves the water height, arc angle and wave phase toward their targets and posts an
 * invalidate, and onDraw renders from those shared fields. setProgress computes the water target
 * from mRadius, so a call made before measuring is applied again in onMeasure.
 */
package eco.com.view.circlewaterwave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.eco.fastcharger.R;

public class CircleWaterWaveView extends View implements Runnable {
    /**
     * Shifts the start of the arc from Canvas's 0 degrees (3 o'clock) to 12 o'clock.
     */
    private final float ANGLE_OFFSET = -90.0f;
    private Paint mCirclePaint;
    private Paint mFullCirclePaint;
    private Paint mOutCirclePaint;
    private Paint mWaterPaint;
    private Paint mGlowCirclePaint;
    private Paint mPointPaint;
    private Paint mGlowPointPaint;
    private String mTimeLeftText = "";
    private String mTimeLeftValue = "";
    private Paint mTextPaint;
    private int mTextColor = 0xCCFFFFFF;
    private float mOutStrokeWidth = 10;
    private Point mCenterPoint = new Point(0, 0);
    /**
     * Target frame length in milliseconds; a frame that already took this long is not followed by
     * a sleep.
     */
    private final static int PERIOD = 25;
    /**
     * Water height in pixels above the bottom of the disc, raised by mUpSpeed each frame until it
     * equals mWaterTaget.
     */
    public int mCurrentHeight = 0;
    public int mRadius = 0;
    public int mOutRadius = 0;
    public boolean mStart = false;
    public float mTextSise = 50;
    /**
     * Wave phase in degrees, lowered by mWaterSpeed each frame so the sine wave moves sideways.
     */
    public int mTranX = 0;
	private RectF mArcRect = new RectF();
    private boolean drawNeon = true;
    /**
     * Arc sweep in degrees from 12 o'clock; a negative value hides both the arc and the dot.
     */
    private float mProgressAngle = -1;
    /**
     * Angle that the thread moves mProgressAngle toward, in steps of mAngleSpeed.
     */
    private float mProgressTarget = -1;
    private int mAngleSpeed = 3;
    private float mIndicatorIconX;
    private float mIndicatorIconY;
    /**
     * Volatile so that the drawing thread sees the change made on detach and leaves its loop.
     */
    private volatile boolean isDrawing = false;
    /**
     * Only the thread stored here keeps looping, so a thread started on an earlier attach exits
     * once it is replaced.
     */
    private volatile Thread drawThread;
    private CircleWaterWaveViewListener listener;

    private int mCircleColor = Color.parseColor("#D2F557");
    private int mOutStrokeColor = Color.parseColor("#B8D86A");
    private int mGLowColor = Color.parseColor("#B8D86A");
    private int mWaterColor = Color.parseColor("#0575E6");
	private int colorWater = Color.parseColor("#021B79");
    /**
     * Water height target in pixels, set by setProgress as 2 * mRadius * progress / max.
     */
    private int mWaterTaget = 0;
    /**
     * Percentage shown in the label, from 0 to 100.
     */
    private int flowNum = 0;
    private int mWaterSpeed = 10;
    private int mUpSpeed = 2;
    
    private int max = 100;
    private int progress = 0;
    
    private float amplitude = 1.0f;
    private float increase = 6.0f;
	
    public CircleWaterWaveView(Context context) {
        super(context);
        init(null, 0);
    }

    public CircleWaterWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircleWaterWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }
    
    public float getAmplitude() {
		return amplitude;
	}

	public float getIncrease() {
		return increase;
	}

	public int getMax() {
		return max;
	}

	public int getProgress() {
		return progress;
	}

	public int getWaterSpeed() {
		return mWaterSpeed;
	}

	/**
	 * Attributes are loaded first so that the paints start from the XML values. The point paints
	 * copy their base paints at this moment, so later colour changes to the base paints do not
	 * reach them. The glow paint copies the ring stroke, ends up white, and blurs with a radius of
	 * 1.5 stroke widths.
	 */
	private void init(AttributeSet attrs, int defStyle) {

        loadAttrs(attrs, defStyle);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setDither(true);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(mOutStrokeColor);
        mCirclePaint.setStrokeWidth(mOutStrokeWidth);
        mCirclePaint.setStrokeJoin(Paint.Join.ROUND);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setPathEffect(new CornerPathEffect(10));

        mFullCirclePaint = new Paint();
        mFullCirclePaint.setAntiAlias(true);
        mFullCirclePaint.setDither(true);
        mFullCirclePaint.setStyle(Paint.Style.FILL);

        mPointPaint = new Paint(mCirclePaint);
        mPointPaint.setStyle(Paint.Style.FILL);

        mGlowCirclePaint = new Paint();
        mGlowCirclePaint.set(mCirclePaint);
        mGlowCirclePaint.setColor(mGLowColor);
        mGlowCirclePaint.setColor(Color.WHITE);
        mGlowCirclePaint.setStrokeWidth(mOutStrokeWidth * 1.0f);
        mGlowCirclePaint.setMaskFilter(new BlurMaskFilter(mOutStrokeWidth * 1.5f, BlurMaskFilter.Blur.NORMAL));
        mGlowCirclePaint.setPathEffect(new CornerPathEffect(10));

        mGlowPointPaint = new Paint(mGlowCirclePaint);
        mGlowPointPaint.setStyle(Paint.Style.FILL);

        mOutCirclePaint = new Paint();
        mOutCirclePaint.setColor(mOutStrokeColor);
        mOutCirclePaint.setStyle(Paint.Style.FILL);
        mOutCirclePaint.setAntiAlias(true);

        mWaterPaint = new Paint();
        mWaterPaint.setStrokeWidth(1);
        mWaterPaint.setColor(mWaterColor);
        mWaterPaint.setStyle(Paint.Style.FILL);
        mWaterPaint.setAntiAlias(true);

        mTextPaint = new Paint();
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSise);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
    }

    /**
     * Progress is checked for a negative value as soon as it is read. A value above max is only
     * clamped later, when setProgress runs.
     */
    private void loadAttrs(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CircleWaterWaveView, defStyle, 0);

        mTextColor = a.getColor(R.styleable.CircleWaterWaveView_textColor, mTextColor);
        mTextSise = a.getDimension(R.styleable.CircleWaterWaveView_textSize, mTextSise);
        mCircleColor = a.getColor(R.styleable.CircleWaterWaveView_circleColor, mCircleColor);
        mOutStrokeColor = a.getColor(R.styleable.CircleWaterWaveView_strokeColor, mOutStrokeColor);
        mGLowColor = a.getColor(R.styleable.CircleWaterWaveView_glowColor, mGLowColor);
        mWaterColor = a.getColor(R.styleable.CircleWaterWaveView_waterColor, mWaterColor);
        progress = a.getInt(R.styleable.CircleWaterWaveView_progress, progress);
        if (progress < 0) {
        	throw new RuntimeException("progress can not less than 0");
		}
        max = a.getInt(R.styleable.CircleWaterWaveView_max, max);
        mOutStrokeWidth = a.getDimension(R.styleable.CircleWaterWaveView_strokeWidth, mOutStrokeWidth);
        amplitude = a.getFloat(R.styleable.CircleWaterWaveView_amplitude, amplitude);
        increase = a.getFloat(R.styleable.CircleWaterWaveView_increase, increase);
        mWaterSpeed = a.getInt(R.styleable.CircleWaterWaveView_waterSpeed, mWaterSpeed);
        mUpSpeed = a.getInt(R.styleable.CircleWaterWaveView_upSpeed, mUpSpeed);
        drawNeon = a.getBoolean(R.styleable.CircleWaterWaveView_drawNeon, drawNeon);
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        // The flag must be set before the thread starts, or run() exits at once. Each attach
        // starts a new thread that replaces the one before, and clearing the flag on detach is
        // what stops it.
        isDrawing = true;
        drawThread = new Thread(this);
        drawThread.start();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        isDrawing = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int min = Math.min(width, height);

        // Worked example: a 300x400 view gives min 300, so mOutRadius is 150; with a stroke width
        // of 10, mRadius is 145 and the centre is (150,150).
        mOutRadius = min / 2;
        mRadius = (int) ((min - mOutStrokeWidth) * 0.5);

        mCenterPoint = new Point(mOutRadius, mOutRadius);

        // mRadius is known only from this point on, so progress is applied again to turn it into a
        // water target in pixels.
        if (progress != 0) {
            setProgress(progress);
            calculateIndicatorPosition();
        }

        // set oval rect
        mArcRect.set(mCenterPoint.x - (mOutRadius - mOutStrokeWidth * 2), mCenterPoint.y - (mOutRadius - mOutStrokeWidth * 2),
                mCenterPoint.x + mOutRadius - mOutStrokeWidth * 2, mCenterPoint.y + mOutRadius - mOutStrokeWidth * 2);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCanvas(canvas);
    }

    @Override
    public void run() {
        // The loop ends on detach, or when a newer attach has replaced drawThread.
        while (isDrawing && drawThread == Thread.currentThread()) {
            long start = System.currentTimeMillis();

            // If the target is below the current height, the clamp makes the water drop to it at
            // once instead of falling gradually.
            mCurrentHeight += mUpSpeed;
            if (mWaterTaget <= mCurrentHeight) {
                mCurrentHeight = mWaterTaget;
            }

            if (drawNeon)
            {
                // The arc only grows. For example, from -1 toward 90 in steps of 3 it reaches 92
                // after 31 frames, is clamped to 90, and the listener fires once, on this
                // background thread.
                if (mProgressTarget > mProgressAngle) {
                    mProgressAngle += mAngleSpeed;
                    if (mProgressAngle >= mProgressTarget)
                    {
                        mProgressAngle = mProgressTarget;
                        if (listener != null)
                            listener.OnNeonReachedTarget(mProgressTarget);
                    }
                    calculateIndicatorPosition();
                }
            }

            // mStart becomes true only through setProgress, so the wave phase stays still until
            // then.
            if (mStart) {
                if (mTranX > mRadius) {
                    mTranX = 0;
                }
                mTranX -= mWaterSpeed;
            }

            // postInvalidate is used because this code runs off the UI thread.
            postInvalidate();
            long runtime = System.currentTimeMillis() - start;
            // The sleep covers only the rest of the 25 ms period, which keeps the frame rate
            // steady.
            if (runtime < PERIOD) {
                try {
                    Thread.sleep(PERIOD - runtime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void calculateIndicatorPosition() {
        // The angle is cut to whole degrees. A sweep of 90 gives 0 radians, which puts the dot at
        // 3 o'clock.
        double rad = Math.toRadians((int) (mProgressAngle + ANGLE_OFFSET));

        // Uses the same radius as the arc rectangle, so the dot sits on the arc.
        mIndicatorIconX =  (float) ((mOutRadius - mOutStrokeWidth * 2) * Math.cos(rad)) + mCenterPoint.x;
        mIndicatorIconY = (float) ((mOutRadius - mOutStrokeWidth * 2) * Math.sin(rad)) + mCenterPoint.y;
    }

    private void drawCanvas(Canvas canvas) {
        // Skips drawing while the view is detached.
        if (!isDrawing)
            return;
        if (mStart) {
            // A vertical gradient runs from the bottom of the view to its top and is rebuilt every
            // frame.
            Shader shader = new LinearGradient(0, getHeight(), 0, 0, getResources().getColor(R.color.startColorWater), getResources().getColor(R.color.endColorWater),
                    Shader.TileMode.MIRROR);
            mFullCirclePaint.setShader(shader);
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mOutRadius - mOutStrokeWidth * 2, mFullCirclePaint);
            // Y position of the water surface: the bottom of the disc minus the height. With a
            // centre y of 150, mRadius 145 and height 145, the surface is at 150, so the disc is
            // half full.
            int top = mCenterPoint.y + mRadius - mCurrentHeight;
            int width = 2 * mOutRadius;

            try {
                Path mPath = new Path();
                mPath.moveTo(0, top);
                // sine wave along the water surface
                for (int i = 0; i < width; i++) {
                    // Each pixel column is offset by mRadius * sin(toRadians(phase + i) /
                    // amplitude) / increase. With amplitude 1, increase 6 and mRadius 145, the
                    // crest is 24 px and one wave spans 360 px.
                    mPath.lineTo(i, (int) (mRadius * Math.sin(Math.toRadians(mTranX + i) / this.amplitude) / this.increase) + top);
                }
                // These steps close the wave outline down to the bottom of the disc so it can be
                // filled.
                mPath.lineTo(width, top);
                mPath.lineTo(width, mCenterPoint.y + mRadius);
                mPath.lineTo(0, mCenterPoint.y + mRadius);
                mPath.lineTo(0, top);
                // The saved state is restored only after the text is drawn, so the labels are
                // clipped to the same circle.
                canvas.save();
                Path circlePath = new Path();
                circlePath.addCircle(mCenterPoint.x, mCenterPoint.y,
                        mRadius - mOutStrokeWidth,
                        Path.Direction.CCW);
                // The clip radius is mRadius minus one stroke width, 135 in the example, so the
                // water stays inside the ring.
                canvas.clipPath(circlePath, Region.Op.INTERSECT);
                canvas.drawPath(mPath, mWaterPaint);
            } catch (Exception e) {
                e.getMessage();
            }

            // With no time-left text, the percentage is moved down by half the text size to centre
            // it. Otherwise two lines at 35% of the size go below it, at 0.65 and 1.05 times the
            // text size.
            if (mTimeLeftText.equals("")) {
                mTextPaint.setTextSize(mTextSise);
                canvas.drawText(flowNum + "%", mCenterPoint.x, mCenterPoint.y + mTextSise / 2.0f, mTextPaint);
            } else {
                mTextPaint.setTextSize(mTextSise);
                canvas.drawText(flowNum + "%", mCenterPoint.x, mCenterPoint.y, mTextPaint);

                mTextPaint.setTextSize(mTextSise * 0.35f);
                canvas.drawText(mTimeLeftText, mCenterPoint.x, mCenterPoint.y + mTextSise * 0.65f, mTextPaint);
                canvas.drawText(mTimeLeftValue, mCenterPoint.x, mCenterPoint.y + mTextSise * 1.05f, mTextPaint);
            }
            canvas.restore();
        }
        // The arc is drawn after the restore, so it is not clipped.
        if (drawNeon) {
            if (mProgressAngle >= 0)
                canvas.drawArc(mArcRect, ANGLE_OFFSET, mProgressAngle, false, mGlowCirclePaint);
        }
        // The ring uses the same radius as the arc rectangle and is drawn over the arc.
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mOutRadius - mOutStrokeWidth * 2, mCirclePaint);
        
        // A blurred dot 1.15 stroke widths across is drawn under the solid dot to give it a halo.
        if (drawNeon && mProgressAngle >= 0) {
            canvas.drawCircle(mIndicatorIconX, mIndicatorIconY, mOutStrokeWidth * 1.15f, mGlowPointPaint);
            canvas.drawCircle(mIndicatorIconX, mIndicatorIconY, mOutStrokeWidth, mPointPaint);
        }
    }
    
    public void setWaveSpeed(int speed) {
    	this.mWaterSpeed = speed;
    }
    
    /**
     * The angle is set directly; the dot position is worked out again only on the thread's next
     * step toward the target.
     */
    public void setProgressAngle(float progressAngle) {
        mProgressAngle = progressAngle;
    }
    
    /**
     * The listener is kept, so it is also called for targets set later through the overload
     * without a listener.
     */
    public void updateIndicatorIconPosition(float progressValue, CircleWaterWaveViewListener listener) {
        mProgressTarget = progressValue;
        this.listener = listener;
    }

    public void updateIndicatorIconPosition(float progressValue) {
        mProgressTarget = progressValue;
    }
    
    public void setDrawNeon(boolean drawNeon) {
        this.drawNeon = drawNeon;
    }
    
	public void setOutStrokeColor(int color) {
		this.mOutStrokeColor = color;
	}

    /**
     * Only stores the width; the paints keep the width they got in init, while onMeasure and
     * drawing use the new value for geometry.
     */
    public void setOutStrokeWidth(float width) {
        mOutStrokeWidth = width;

    }
    

	public void setCircleColor(int color) {
        this.mCircleColor = color;
    }
	/**
	 * color2 is applied to the ring's stroke paint, and the dot paints keep the colours they
	 * copied in init.
	 */
	public void setColor(int color,int color2,int color3) {
	        this.mWaterColor = color;
	        this.mCircleColor = color2;
	        this.mOutStrokeColor = color3;
	        mWaterPaint.setColor(mWaterColor);
	        mCirclePaint.setColor(mCircleColor);
	        mOutCirclePaint.setColor(mOutStrokeColor);
	    }

	public void setWaterColor(int color) {
	        this.mWaterColor = color;        
	        mWaterPaint.setColor(mWaterColor);
	    }
	
	/**
	 * Passing an empty textLeft brings back the single centred percentage line.
	 */
	public void setTimeLeft(String textLeft, String value) {
         this.mTimeLeftText = textLeft;
	     this.mTimeLeftValue = value;
	     invalidate();
	}
	public void setTextColor(int color) {
	        this.mTextColor = color;        
	        mTextPaint.setColor(mTextColor);
	    }
	public void setUpSpeed(int speed) {
	        this.mUpSpeed = speed;
	    }

	/**
	 * drawCanvas sets the paint's size again every frame, so this change affects later frames.
	 */
	public void setTextSise(float textSise) {
        mTextSise = textSise;
        mTextPaint.setTextSize(mTextSise);
    }
	/**
	 * Example: with max 100, a progress of 40 and mRadius 145, flowNum becomes 40 and the water
	 * target becomes 116 px. A progress of 150 is stored as 100.
	 */
	public void setProgress(int progress) {
        if(progress < 0){
            throw new RuntimeException("progress can not less than 0");
        }
        this.progress = progress;
        if (progress > max) {
            this.progress = max;
        }
        flowNum =  this.progress * 100 / max;
        mStart = true;
        mWaterTaget = 2 * mRadius * progress / max;
        invalidate();
    }
	
	/**
	 * flowNum and the water target stay as they are until setProgress runs again.
	 */
	public void setMax(int max) {
        if(max < 0){
            throw new RuntimeException("max can not less than 0");
        }
        this.max = max;
    }
	
	public void setAmplitude(float amplitude) {
		this.amplitude = amplitude;
	}

	public void setIncrease(float increase) {
		this.increase = increase;
	}
	
	/**
	 * Negative speeds are rejected here but not by setWaveSpeed, which writes the same field.
	 */
	public void setWaterSpeed(int waterSpeed) {
        if(waterSpeed < 0){
            throw new RuntimeException("WaterSpeed can not less than 0");
        }
        this.mWaterSpeed = waterSpeed;
    }

}
