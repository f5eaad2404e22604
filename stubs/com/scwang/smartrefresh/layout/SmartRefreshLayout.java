// Stand-in for SmartRefreshLayout 1.0: wraps one content view; a pull past its top calls onRefresh,
// a pull past its bottom calls onLoadmore (unless load-more is finished). No header/footer animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private OnRefreshLoadmoreListener listener;
    private boolean loadmoreFinished;
    private float downY;
    private boolean fired;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    /** No header is drawn, so there is no refresh spinner to stop. */
    @Override
    public RefreshLayout finishRefresh() {
        return this;
    }

    /** Watches every vertical drag (at most one callback per drag), then lets the content handle it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            fired = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !fired && listener != null && content != null) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !content.canScrollVertically(-1)) {
                fired = true;
                listener.onRefresh(this);
            } else if (dy < -touchSlop && !content.canScrollVertically(1) && !loadmoreFinished) {
                fired = true;
                listener.onLoadmore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
