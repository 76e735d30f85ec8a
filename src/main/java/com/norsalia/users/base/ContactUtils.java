/*
 * Process-wide static login state and current location, plus helpers that build web URLs carrying
 * the user key. The fields are read and written directly by other classes.
 */
package com.norsalia.users.base;

import android.location.Location;

/**
 * 全局常量与登录状态
 */
public class ContactUtils {
    /** 用户标识，空或 "0" 为未登录 */
    public static String USERKEY = "";
    /** 用户昵称 */
    public static String NICKNAME = "";
    /** 用户头像 */
    public static String HEADPIC = "";
    /** 淘宝开放平台应用标识（授权用） */
    public static String CLIENT_ID = "";
    /** 当前定位 */
    public static Location baseLocation;

    /** 站内网页带上用户标识 */
    public static String getWebViewWapUrl(String url) {
        // Uses "&" when the URL already has a query and "?" otherwise, e.g. "a?x=1" becomes
        // "a?x=1&userkey=K&apptype=1"; the key is not URL-encoded.
        return url + (url.contains("?") ? "&" : "?") + "userkey=" + USERKEY + "&apptype=1";
    }

    /** 新人礼页面 */
    public static String getNewGiftUrl(String deviceId) {
        // The gift URL already has a query, so the user key is appended with "&".
        return getWebViewWapUrl("https://m.platform.example/newGifts?deviceId=" + deviceId);
    }
}
