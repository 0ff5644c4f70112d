/*
 * Lets a separate touch view drag this layout's content sideways. Its touch listener scrolls the
 * layout while the finger is right of where it went down. On release, a Scroller either carries
 * the content almost a full width off to the right or returns it to 0. computeScroll steps that
 * animation and calls onSlideFinished when a closing run ends. Nothing happens until setTouchView
 * registers the listener.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SildeLayout extends RelativeLayout implements View.OnTouchListener {
    private int lastX;
    private int touchSlop;
    private int downX;
    private int downY;
    private Scroller scroller;
    private boolean dragging;
    private boolean closing;
    private int layoutWidth;
    private View touchView;
    private ActionCallback listener;

    public SildeLayout(Context context) {
        super(context);
        init(context);
    }

    public SildeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SildeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public SildeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setTouchView(View touchView) {
        this.touchView = touchView;
        this.touchView.setOnTouchListener(this);
    }

    public View getTouchView() {
        return touchView;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && listener != null && closing) {
                listener.onSlideFinished();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Cached for the release threshold and the close distance used in onTouch.
            layoutWidth = getWidth();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获取按下的第一个坐标x
                lastX = downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                // Positive when the finger moves left; scrollBy with a negative value moves the
                // content right, since scrollX becomes negative.
                int offsetX = lastX - currentX;
                lastX = currentX;
                int offsetY = (int) event.getRawY() - downY;
                // A drag starts once the finger is more than touchSlop from the down point
                // horizontally while staying within touchSlop vertically; it stays set until
                // ACTION_UP.
                if (Math.abs(currentX - downX) > touchSlop && Math.abs(offsetY) < touchSlop) {
                    dragging = true;
                    if (touchView instanceof AbsListView) {
                        MotionEvent motionEvent = MotionEvent.obtain(event);
                        // A copy turned into ACTION_CANCEL makes a list drop its own press and
                        // scroll handling once the layout takes over the drag.
                        motionEvent.setAction(MotionEvent.ACTION_CANCEL | event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                        v.onTouchEvent(motionEvent);

                    }
                }
                if (currentX - downX >= 0 && dragging) {
                    scrollBy(offsetX, 0);
                    // Consuming the move keeps a ScrollView from also scrolling while the layout
                    // is dragged.
                    if (touchView instanceof ScrollView) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // With width 1080 the threshold is -72. Releasing at scrollX -200 gives p 880, so
                // the content scrolls by -879 over 880 ms to -1079; any smaller drag scrolls back
                // to 0 over |scrollX| ms.
                if (getScrollX() <= -layoutWidth / 15) {
                    closing = true;
                    int p = getScrollX() + layoutWidth;
                    scroller.startScroll(getScrollX(), 0, -p + 1, 0, Math.abs(p));
                    postInvalidate();
                } else {
                    int p = getScrollX();
                    scroller.startScroll(getScrollX(), 0, -p, 0, Math.abs(p));
                    postInvalidate();
                    closing = false;
                }
                break;
        }
        // Scrollable touch views still get every event so their taps and scrolling work; for other
        // views the event is consumed here.
        if (touchView instanceof ScrollView || touchView instanceof AbsListView) {
            return v.onTouchEvent(event);
        }
        return true;
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }
}
