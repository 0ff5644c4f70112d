/*
 * Animates rising bubbles. BubbleSpawnThread adds holders to the synchronized bubbles list, and
 * each onDraw moves every holder up by its speed and sideways by its drift, then draws the shared
 * bitmap there. It removes holders that leave the band or reach a side edge. Drawing re-requests
 * itself every frame, and after stop only until the list is empty, so live bubbles finish rising.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.BubbleBitmapLoader;

public class BubbleView extends View {
    // Synchronized: BubbleSpawnThread adds while onDraw copies, removes and sets on the UI thread.
    List bubbles = Collections.synchronizedList(new ArrayList());
    Random random = new Random();
    Bitmap bubbleBitmap;
    int width, height;
    public boolean running = false;
    /**
     * Volatile because the spawn thread polls it while stop writes it from another thread.
     */
    public volatile boolean stopping = false;
    /**
     * Fraction of the view height, counted from the bottom, in which bubbles may live; with height
     * 1000 and 0.4, a bubble is removed once its next y would reach 600 or less.
     */
    float heightProp = 1;
    public void setHeightProp(float heightProp) {
        this.heightProp = heightProp;
    }

    Paint paint = new Paint();
    public BubbleView(Context context) {
        super(context);
        bubbleBitmap = BubbleBitmapLoader.load(context);
    }
    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubbleBitmap = BubbleBitmapLoader.load(context);
    }
    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bubbleBitmap = BubbleBitmapLoader.load(context);
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Refreshed every frame; the spawn thread reads these to place new bubbles, so they are 0
        // until the first draw.
        width = getWidth();
        height = getHeight();
        // Copying takes a snapshot under the list's lock, so the loop can remove from bubbles
        // while the spawn thread keeps adding.
        for (BubbleViewHolder holder : new ArrayList<>((List<BubbleViewHolder>) bubbles)) {
            if (holder == null) {
                continue;
            }
            // drop bubbles that have risen above the visible part of the view
            if (holder.y - holder.speed <= height * (1 - heightProp)) {

                bubbles.remove(holder);

                continue;
            }
            if (holder.x <= 0) {
                bubbles.remove(holder);

                continue;
            }
            if (holder.x + holder.size * 2 >= width) {
                bubbles.remove(holder);

                continue;
            }
            int index = bubbles.indexOf(holder);
            // Clamps x to the left limit: size 20, x 10 and drift 0.5 give 10.5 <= 20, so x
            // becomes 20.
            if (holder.x + holder.drift <= holder.size) {
                holder.x = holder.size;
            } else if (holder.x + holder.drift >= width - holder.size) {
                holder.x = width - holder.size;
            } else {
                holder.x += holder.drift;
            }
            holder.y -= holder.speed;
            bubbles.set(index, holder);
            Matrix matrix = new Matrix();
            matrix.setScale(holder.size / bubbleBitmap.getWidth() * 1.5f, holder.size / bubbleBitmap.getHeight() * 1.5f);
            matrix.postTranslate(holder.x + 10, holder.y + 10);
            canvas.drawBitmap(bubbleBitmap, matrix, paint);
        }
        if (!stopping) {
            invalidate();
        } else {
            if (bubbles.size() > 0) {
                invalidate();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(bubbleBitmap!=null&&!bubbleBitmap.isRecycled()){
            bubbleBitmap.recycle();

            bubbleBitmap=null;
        }
        System.gc();

    }

    public float getHeightProp() {
        return heightProp;
    }
    /**
     * Ends spawning after the thread's current pass. With clear, the list is swapped for an empty
     * one, so remaining bubbles vanish and invalidation stops after the next frame.
     */
    public final void stop(boolean clear){
        stopping=true;
        if(clear)
            bubbles = Collections.synchronizedList(new ArrayList());
    }
}
