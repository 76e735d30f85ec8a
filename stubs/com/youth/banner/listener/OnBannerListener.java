package com.youth.banner.listener;

/** Stand-in for the youth banner's click callback (the library is not served). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
