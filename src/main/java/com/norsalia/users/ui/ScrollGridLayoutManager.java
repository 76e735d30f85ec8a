/*
 * A GridLayoutManager whose vertical scrolling can be switched off at runtime with
 * setScrollEnabled; every other layout behavior is inherited.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 *
 * 可禁用纵向滚动的GridLayoutManager
 *
 * */
public class  ScrollGridLayoutManager extends GridLayoutManager {

    /**
     * Starts true, so the manager scrolls like a plain GridLayoutManager until disabled.
     */
    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public ScrollGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    /**
     * Both must hold: disabling always stops vertical scrolling, but enabling cannot make a
     * horizontally oriented grid scroll vertically.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }

}
