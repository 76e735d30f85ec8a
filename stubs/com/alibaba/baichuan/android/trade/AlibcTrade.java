package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

/**
 * Stand-in for the Baichuan trade SDK (Taobao's trade service is not rebuilt here): openByUrl opens the page
 * in the given web view with the given clients; no trade happens, so the callback is not called.
 */
public class AlibcTrade {

    /**
     * Ignores showParams; the SDK opens the Taobao app for OpenType.Native.
     */
    public static int openByUrl(Activity activity, String pageName, String url, WebView webView, WebViewClient webViewClient,
                                WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
        return 0;
    }
}
