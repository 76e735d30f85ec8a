/*
 * A RecyclerView that measures itself tall enough for every row, for use inside a scrolling
 * parent.
 */
package com.norsalia.users.tools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在滚动布局里的列表：高度随内容全部展开
 */
public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting right by 2 keeps the bound within the 30 size bits of a MeasureSpec; AT_MOST
        // lets the list take its full height up to that bound.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
