/*
 * Shows or hides every child after the first when toggled.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 店铺的优惠栏：收起时只显示第一行，展开时显示全部
 */
public class ExpandDiscountLayout extends LinearLayout {
    private boolean expanded;

    public ExpandDiscountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** 展开或收起 */
    public void toggle() {
        expanded = !expanded;
        // Starts at 1 so the first child is never touched. expanded starts false, but no child is
        // hidden until a toggle, so the look at start depends on the layout.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
