// Stand-in for SwipeToLoadLayout 1.0.4 (com.github.Aspsine:SwipeToLoadLayout), which no registry here
// serves: only the members the app calls. Children are laid out like a FrameLayout; the content
// child has id swipe_target (declared in the app's values/ids.xml). No header view is needed: a
// pull down while the content is at its top, past a threshold, refreshes. No load-more footer.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app621902.R;

public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Loading more is not supported here, so it stays off whatever is passed. */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true starts a refresh (calls onRefresh once), false ends it. */
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && listener != null) {
            listener.onRefresh();
        }
    }

    private boolean canPull() {
        View target = findViewById(R.id.swipe_target);
        return refreshEnabled && !refreshing && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop && canPull();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = findViewById(R.id.swipe_target);
        float pulled = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (target != null && canPull()) {
                    target.setTranslationY(pulled / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) {
                    target.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > threshold && canPull()) {
                    setRefreshing(true);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
