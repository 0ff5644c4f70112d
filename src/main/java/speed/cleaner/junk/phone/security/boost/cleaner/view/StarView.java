/*
 * Moves particles from the stars list one step per frame by their speedX and speedY and draws the
 * particle bitmap at each. A particle is dropped once it is within 5 px of the line at 60% of the
 * height or at 50% of the width. Drawing re-requests itself every frame while not stopped, and
 * after that while particles remain.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

public class StarView extends View {
    private List stars = new ArrayList();
    private Random random = new Random();
    Bitmap particleBitmap;
    private int width, height;
    Paint paint = new Paint();

    private float stopYRatio = .6f;
    private float stopXRatio = .5f;
    private boolean stopped = false;

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        particleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.particle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
        height = getHeight();
        // Iterating a copy lets the loop remove from stars as it goes.
        for (BubbleParams params : new ArrayList<>((List<BubbleParams>) stars)) {
            if (params == null) {
                continue;
            }
            // With height 1000 the line is at y 600, so a particle at y 596 is removed.
            if (Math.abs(params.y - height * stopYRatio) <= 5 || Math.abs(params.x - width * stopXRatio) <= 5) {
                stars.remove(params);
                continue;
            }
            int index = stars.indexOf(params);
            params.y += params.speedY;
            params.x += params.speedX;
            // The params object is changed in place; set writes the same object back at its
            // current index.
            stars.set(index, params);
            Matrix matrix = new Matrix();
            matrix.setScale(params.size / particleBitmap.getWidth() * 2, params.size / particleBitmap.getHeight() * 2);
            matrix.postTranslate(params.x + 10, params.y + 10);
            canvas.drawBitmap(particleBitmap, matrix, paint);
        }
        if (!stopped) {
            invalidate();
        }else{
            if (stars.size()>0) {
                invalidate();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the bitmap's pixels when the view leaves the window.
        if (particleBitmap!=null&&!particleBitmap.isRecycled()) {
            particleBitmap.recycle();

            particleBitmap = null;
        }
        System.gc();


    }
}
