/*
 * Checks how the payment web page loads its URL and routes the links it meets. The activity takes
 * url, title and an optional referer from its intent. The page's WebViewClient is then asked about
 * each link: wallet schemes leave as view intents, while web links load inside the same view with
 * the same Referer header.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewPayActTest {
    /**
     * Used both as the extra sent in and as the header expected on every load.
     */
    static final String REFERER = "http://mobile.yangkeduo.com/";

    @Test
    public void loadsWithItsRefererAndHandsWalletLinksToTheirApps() {
        Intent intent = new Intent().putExtra("url", "https://pay.example/h5?order=9").putExtra("title", "收银台").putExtra("referer", REFERER);
        WebViewPayAct act = Robolectric.buildActivity(WebViewPayAct.class, intent).setup().get();
        ShadowWebView page = shadowOf(act.tencetTbsWebview);
        assertEquals("收银台", act.titleTv.getText().toString());
        assertEquals("https://pay.example/h5?order=9", page.getLastLoadedUrl());
        assertEquals(REFERER, page.getLastAdditionalHttpHeaders().get("Referer"));

        WebViewClient client = page.getWebViewClient();
        // Each wallet link must be claimed by the client and turned into one ACTION_VIEW intent
        // carrying the link as its data; getNextStartedActivity removes that intent, so the next
        // round sees only its own.
        for (String wallet : new String[]{"weixin://wap/pay?prepayid=7", "alipays://platformapi/startapp?appId=2"}) {
            assertTrue(client.shouldOverrideUrlLoading(act.tencetTbsWebview, wallet));
            Intent app = shadowOf(act).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, app.getAction());
            assertEquals(wallet, app.getDataString());
        }
        // A payment page on https stays in the web view, and the Referer must be sent again with
        // it.
        assertTrue(client.shouldOverrideUrlLoading(act.tencetTbsWebview, "https://wx.tenpay.com/cgi-bin/mmpayweb?id=7"));
        assertEquals("https://wx.tenpay.com/cgi-bin/mmpayweb?id=7", page.getLastLoadedUrl());
        assertEquals(REFERER, page.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(client.shouldOverrideUrlLoading(act.tencetTbsWebview, "https://pay.example/done"));
        assertEquals("https://pay.example/done", page.getLastLoadedUrl());
        // Null here shows that neither https link started an activity.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void withoutARefererThePageLoadsPlain() {
        WebViewPayAct act = Robolectric.buildActivity(WebViewPayAct.class, new Intent().putExtra("url", "https://pay.example/h5")).setup().get();
        assertEquals("https://pay.example/h5", shadowOf(act.tencetTbsWebview).getLastLoadedUrl());
        // With no referer extra the page loads with no extra headers at all, not with an empty
        // map.
        assertNull(shadowOf(act.tencetTbsWebview).getLastAdditionalHttpHeaders());
    }
}
