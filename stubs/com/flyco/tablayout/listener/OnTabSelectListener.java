package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab callback (the library is not served). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
