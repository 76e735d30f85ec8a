package com.norsalia.users.tools;

import android.content.Context;

/**
 * 常用工具
 */
public class Tools {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
