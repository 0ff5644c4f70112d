/*
 * Shows a percentage as a pie slice of a gradient image. onSizeChanged decodes the gradient,
 * scales it to the view width and centres it. onDraw paints a solid pie in an offscreen layer,
 * then draws the gradient with SRC_IN so it shows only where the pie is. setPercent stores the
 * value and redraws.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

public class MainProgressView extends View {
    int viewWidth;
    int viewHeight;
    int centerX;
    int centerY;
    private Paint textPaint;
    private Paint.FontMetricsInt fontMetrics;
    private Rect bitmapRect;
    private Bitmap gradientBitmap;
    private PorterDuffXfermode xfermode;
    private Paint arcPaint;
    private RectF arcRect;
    private int percent;

    public MainProgressView(Context context) {
        super(context);
        init();

    }

    public MainProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public MainProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    @TargetApi(21)
    public MainProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();

    }

    private void init() {
        setFocusable(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        //画笔
        arcPaint = new Paint();
        arcPaint.setXfermode(xfermode);
        arcPaint.setColor(Color.parseColor("#ff0000"));
        //弧形的矩形区域
        arcRect = new RectF();
        arcRect.left = 0f;
        arcRect.top = 0f;

        percent = 50;

        textPaint = new Paint();
        textPaint.setColor(Color.GREEN);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(60);
        fontMetrics = textPaint.getFontMetricsInt();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        centerX = viewWidth/2;
        centerY = viewHeight/2;

        gradientBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.meter_gradient);

        //缩放渐变Bitmap
        float scale = (float) w / (float) gradientBitmap.getWidth();
        // The scale is uniform, so with width 540 and a 1080-px-wide gradient both sides are
        // halved and the height keeps its ratio to the width.
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        gradientBitmap = Bitmap.createBitmap(gradientBitmap, 0, 0,
                gradientBitmap.getWidth(), gradientBitmap.getHeight(), matrix, true);

        bitmapRect = new Rect(centerX-gradientBitmap.getWidth()/2, centerY-gradientBitmap.getHeight()/2,
                centerX+gradientBitmap.getWidth()/2, centerY+gradientBitmap.getHeight()/2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipped in the layout editor; drawing also needs onSizeChanged to have run, since
        // gradientBitmap is created there.
        if(!isInEditMode()){
            arcPaint.setXfermode(null);
            // The offscreen layer, sized to the gradient, makes SRC_IN composite against the pie
            // alone rather than against whatever is already on the canvas.
            int saveLayer = canvas.saveLayer(centerX-gradientBitmap.getWidth()/2, centerY-gradientBitmap.getHeight()/2,
                    centerX+gradientBitmap.getWidth()/2, centerY+gradientBitmap.getHeight()/2, null, Canvas.ALL_SAVE_FLAG);
            arcRect.left = centerX-gradientBitmap.getWidth()/2;
            arcRect.top = centerY-gradientBitmap.getHeight()/2;
            arcRect.right = centerX+gradientBitmap.getWidth()/2;
            arcRect.bottom = centerY+gradientBitmap.getHeight()/2;
            // The pie must be drawn without the transfer mode so it becomes the destination mask.
            arcPaint.setXfermode(null);
            // -270 degrees equals 90, so the slice starts at the bottom and sweeps clockwise;
            // multiplying before dividing keeps small values, e.g. 33 percent gives 11880 / 100 =
            // 118 degrees, while 360 * (33 / 100) would be 0.
            canvas.drawArc(arcRect, -270, 360*percent/100, true, arcPaint);
            arcPaint.setXfermode(xfermode);
            canvas.drawBitmap(gradientBitmap, centerX-gradientBitmap.getWidth()/2,
                    centerY-gradientBitmap.getHeight()/2, arcPaint);
            // Composites the masked layer back onto the view canvas.
            canvas.restoreToCount(saveLayer);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

    }

    /**
     * Not clamped; 100 gives a full disc.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }
}
