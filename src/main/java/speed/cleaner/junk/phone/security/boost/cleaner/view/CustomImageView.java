/*
 * ImageView that derives its height from the drawable's aspect ratio when adjustViewBounds is on
 * and only the width is exact. The fullHeight attribute decides whether that height may exceed the
 * drawable's intrinsic height. Every other case falls back to ImageView's own measuring.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import speed.cleaner.junk.phone.security.boost.cleaner.StyleableAttrs;

public class CustomImageView extends ImageView {
    private boolean fullHeight;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the boolean at index 0 of StyleableAttrs.customImageView, defaulting to false; the
        // one-argument constructor leaves fullHeight false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.customImageView);
        fullHeight = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.customImageView);
        fullHeight = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    /**
     * Mirrors the value given to setAdjustViewBounds for onMeasure; with no initializer, a value
     * set while the superclass constructor runs is not reset afterwards.
     */
    private boolean adjustViewBounds;
    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d!=null && adjustViewBounds) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();

            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);

            if (heightMode != MeasureSpec.EXACTLY && widthMode == MeasureSpec.EXACTLY) {
                // width is fixed: derive the height from the drawable's aspect ratio
                int width;
                if (dh > 0) {
                    // Despite its name, this holds the height: a 200x100 drawable at an exact
                    // width of 1080 gives 0.5 * 1080 = 540.
                    width = (int) (((float) dh / dw) * widthSize);
                } else {
                    width = widthSize;
                }
                ViewParent parent = getParent();
                while (parent != null && parent instanceof ViewGroup) {
                    parent = parent.getParent();
                }


                if(fullHeight){
                    setMeasuredDimension(widthSize,width);
                }else {
                    // Without fullHeight the height is capped at the intrinsic height, so the
                    // 200x100 example measures 1080x100 instead of 1080x540.
                    setMeasuredDimension(widthSize, Math.min(dh, width));
                }
            }  else {
                super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }
}
