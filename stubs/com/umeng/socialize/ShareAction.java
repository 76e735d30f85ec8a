package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for UMeng share (the share service, which hands off to WeChat or QQ, is not rebuilt here):
 * share() hands nothing on; it only keeps what was shared, where a test or the start can read it.
 */
public class ShareAction {
    /** What was shared, oldest first. */
    public static final List<ShareAction> shared = new ArrayList<>();

    public SHARE_MEDIA platform;
    public UMWeb media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void share() {
        shared.add(this);
    }
}
