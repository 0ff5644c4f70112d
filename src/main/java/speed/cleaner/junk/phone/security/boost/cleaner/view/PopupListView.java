/*
 * ListView that sizes its width to fit its widest row. Each measure pass builds every adapter row,
 * measures it unconstrained, and forces an exact width of the largest row width plus left and
 * right padding. The height spec is left unchanged.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }

    public PopupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PopupListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Rows 120, 300 and 180 px wide with 16 px of padding on each side give an exact width of
        // 332.
        int widthSize = MeasureSpec.makeMeasureSpec(getMaxViewWidth() + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        super.onMeasure(widthSize, heightMeasureSpec);
    }

    private int getMaxViewWidth() {
        int maxWidth = 0;
        View view = null;
        // Needs an adapter before the first measure; the previous row view is passed back as
        // convertView, so the adapter may reuse one view for all rows.
        for (int i = 0; i < getAdapter().getCount(); i++) {
            view = getAdapter().getView(i, view, this);
            view.measure(0, 0);
            if (view.getMeasuredWidth() > maxWidth) {
                maxWidth = view.getMeasuredWidth();
            }
        }
        return maxWidth;
    }
}
