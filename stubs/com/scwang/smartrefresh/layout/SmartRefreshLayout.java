package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.0 (the library is not served): holds the list; a pull down
 * (autoRefresh) or up (autoLoadmore) calls the listener, until the code says there is no more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadmoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadmoreFinished;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** The user pulls down. */
    public boolean autoRefresh() {
        if (listener == null || refreshing) {
            return false;
        }
        refreshing = true;
        listener.onRefresh(this);
        return true;
    }

    /** The user pulls up at the end of the list; nothing happens once all is loaded. */
    public boolean autoLoadmore() {
        if (listener == null || loading || loadmoreFinished) {
            return false;
        }
        loading = true;
        listener.onLoadmore(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    public SmartRefreshLayout finishLoadmore(int delayed, boolean success, boolean noMoreData) {
        loading = false;
        loadmoreFinished = noMoreData;
        return this;
    }

    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadmore(boolean enabled) {
        return this;
    }
}
