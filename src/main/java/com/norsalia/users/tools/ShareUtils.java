/*
 * Builds Umeng share media, either a web page or a WeChat mini program card, and opens the share
 * flow for one platform. The two public shareApplet overloads differ only in how the cover UMImage
 * is made. Both funnel into the private overload, which fills the UMMin card and starts the
 * ShareAction. No call here sets a share callback, so success, failure or cancel is not reported
 * back to callers.
 */
package com.norsalia.users.tools;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享
 */
public class ShareUtils {

    /** 分享网页，没有图片时用默认图标 */
    public static void shareWeb(Activity activity, String url, String title, String desc, String imageUrl, int defaultLogo, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        // A null or empty imageUrl falls back to the drawable resource defaultLogo; otherwise the
        // thumbnail is loaded from the network address.
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, defaultLogo) : new UMImage(activity, imageUrl));
        new ShareAction(activity).setPlatform(platform).withMedia(web).share();
    }

    /** 分享微信小程序，封面为网络图片 */
    public static void shareApplet(Activity activity, String imageUrl, String webUrl, String title, String path, String userName, SHARE_MEDIA platform) {
        shareApplet(activity, new UMImage(activity, imageUrl), webUrl, title, path, userName, platform);
    }

    /** 分享微信小程序，封面为本地图片 */
    public static void shareApplet(Activity activity, int imageRes, String webUrl, String title, String path, String userName, SHARE_MEDIA platform) {
        shareApplet(activity, new UMImage(activity, imageRes), webUrl, title, path, userName, platform);
    }

    private static void shareApplet(Activity activity, UMImage thumb, String webUrl, String title, String path, String userName, SHARE_MEDIA platform) {
        // webUrl goes to the UMMin constructor, while path and userName are set on the card as
        // given; title and thumb are set the same way as for the web share.
        UMMin applet = new UMMin(webUrl);
        applet.setThumb(thumb);
        applet.setTitle(title);
        applet.setPath(path);
        applet.setUserName(userName);
        new ShareAction(activity).setPlatform(platform).withMedia(applet).share();
    }
}
