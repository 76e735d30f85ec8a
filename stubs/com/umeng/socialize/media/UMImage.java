package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for UMeng share's picture (the share service is not rebuilt here): an image URL or a drawable. */
public class UMImage {
    public final Object image;

    public UMImage(Context context, String imageUrl) {
        image = imageUrl;
    }

    public UMImage(Context context, int drawableRes) {
        image = drawableRes;
    }
}
