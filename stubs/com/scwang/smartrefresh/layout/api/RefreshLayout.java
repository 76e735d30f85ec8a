package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.0's RefreshLayout (the library is not served). */
public interface RefreshLayout {
}
