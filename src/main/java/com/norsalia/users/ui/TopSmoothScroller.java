/*
 * Smooth-scrolls so the target item lands flush with the list's start edge, rather than stopping
 * once it is merely visible.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {


    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

    /**
     * Vertical lists also align the item to the top, even when scrolling down.
     */
    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
