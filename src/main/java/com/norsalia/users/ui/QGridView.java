/*
 * A GridView that measures itself to the height of all its rows, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 描述：双滑动冲突解决，用于设置规定网格
 */

public class QGridView extends GridView {

    public QGridView(Context context) {
        super(context);
    }
    public QGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public QGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets GridView report the full content height instead of
        // being clipped; the value is shifted right by two because a measure spec keeps its mode
        // in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
