/*
 * Plain android.webkit.WebView subclass with only the XML constructor and no added behaviour.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页控件（H5 支付、淘宝页用），按系统 WebView 使用
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
