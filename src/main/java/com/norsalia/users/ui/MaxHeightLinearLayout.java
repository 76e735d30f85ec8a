/*
 * LinearLayout whose measured height is capped at half the screen height.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 最高为屏幕一半的 LinearLayout（购物车弹出列表）
 */
public class MaxHeightLinearLayout extends LinearLayout {

    public MaxHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getResources().getDisplayMetrics().heightPixels / 2;
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // An unbounded spec, or one above the cap, is replaced by AT_MOST the cap, while smaller
        // specs pass unchanged. On a 1920-pixel screen the cap is 960, so a 1200 limit becomes at
        // most 960 and a 700 limit stays 700.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED || size > max) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
