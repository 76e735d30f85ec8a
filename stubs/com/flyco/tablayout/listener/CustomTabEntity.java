package com.flyco.tablayout.listener;

/** Stand-in for FlycoTabLayout's tab model (the library is not served): a tab's title and icons. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
