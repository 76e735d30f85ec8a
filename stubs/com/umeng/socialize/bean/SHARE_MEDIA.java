package com.umeng.socialize.bean;

/** Stand-in for UMeng share's platforms (the share service is not rebuilt here). */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
