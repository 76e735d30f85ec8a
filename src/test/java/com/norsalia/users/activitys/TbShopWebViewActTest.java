/*
 * Covers the shop web page, the authorization page and the goods detail screen for item links.
 * openItem loads a page and reports it finished by hand, after which the page decides whether to
 * offer the commission lookup. authorizedAs adds a record to the server's tbkRecords for a user,
 * which lets buying and sharing go through the link carrying relationId 2001; without such a
 * record, buying first asks for authorization. USERKEY is set directly to sign in, and each
 * started screen is checked through started(), which consumes the next started intent.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.base.ContactUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TbShopWebViewActTest {
    /**
     * The item id 601 here is the id the tests expect to be passed on when sharing.
     */
    static final String ITEM = "https://detail.m.tmall.com/item.htm?id=601";
    /**
     * The link carries the same item id plus the relationId written by authorizedAs, so an
     * authorized user's buy and share use exactly this link.
     */
    static final String LINK = "https://uland.taobao.com/item/edetail?id=601&relationId=2001";
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    /** 淘宝页打开这个商品，页面加载完 */
    private TbShopWebViewAct openItem(String url) {
        // The url and title travel as extras; no component is set, because screens.open builds the
        // activity itself.
        TbShopWebViewAct act = screens.open(TbShopWebViewAct.class, new Intent().putExtra("url", url).putExtra("title", "淘宝"));
        assertEquals(url, shadowOf(act.tencetTbsWebview).getLastLoadedUrl());
        // The page-finished callback is called by hand so the screen runs its end-of-load logic
        // for this url, which decides the commission tip and button.
        shadowOf(act.tencetTbsWebview).getWebViewClient().onPageFinished(act.tencetTbsWebview, url);
        return act;
    }

    private static Intent started(Activity act, Class<?> screen) {
        // Consumes the next started intent, so calling this twice in a row checks two separate
        // launches.
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void authorizedAs(String userKey) {
        JSONObject record = new JSONObject();
        record.put("userKey", userKey);
        record.put("relationId", "2001");
        // The record is added to the server data, so only requests made after this call see the
        // user as authorized.
        backend.server.data.getJSONArray("tbkRecords").add(record);
    }

    @Test
    public void anItemShowsItsCommissionAndBuysOrSharesThroughTheHighCommissionLink() throws Exception {
        ContactUtils.USERKEY = "u1";
        authorizedAs("u1");
        TbShopWebViewAct act = openItem(ITEM);
        assertEquals(View.VISIBLE, act.tipTv.getVisibility());
        assertEquals("点击底部按钮“搜券查佣金”", act.tipTv.getText().toString());
        // The lookup swaps the search button for the buy and share row and replaces the tip with
        // the estimated commission.
        act.searchCommLl.performClick();
        Screens.await(act, () -> act.buyLl.getVisibility() == View.VISIBLE);
        assertEquals("预估佣金：￥12.38", act.tipTv.getText().toString());
        assertEquals(View.GONE, act.searchCommLl.getVisibility());

        act.buyBtn.performClick();
        // Buying needs a server answer first, so the test waits until a launch is queued before
        // taking it.
        Backend.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        TaoBaoH5Act h5 = screens.next(act);
        assertEquals("粉丝福利购", h5.titleTv.getText().toString());
        // The H5 screen loads the link wrapped by getWebViewWapUrl rather than the raw link.
        assertEquals(ContactUtils.getWebViewWapUrl(LINK), shadowOf(h5.webview).getLastLoadedUrl());
        assertEquals(View.GONE, h5.rightIv.getVisibility());
        h5.backIv.performClick();
        assertTrue(h5.isFinishing());

        act.shareBtn.performClick();
        Backend.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent share = started(act, ShareTbAct.class);
        // The item id reaches ShareTbAct as a Serializable extra, with the link under "url".
        assertEquals("601", share.getSerializableExtra("num_iid"));
        assertEquals(LINK, share.getStringExtra("url"));
    }

    @Test
    public void onlyItemPagesOfferTheCommissionAndOnlyToASignedInUser() {
        // A search page is not an item page, so neither the tip nor the lookup button shows.
        TbShopWebViewAct act = openItem("https://s.m.taobao.com/search?q=tea");
        assertEquals(View.GONE, act.tipTv.getVisibility());
        assertEquals(View.GONE, act.searchCommLl.getVisibility());
        // An item page in another url shape, with item_id, still offers the lookup; pressing it
        // with no USERKEY set starts the login screen.
        TbShopWebViewAct item = openItem("https://h5.m.taobao.com/awp/core/detail.htm?item_id=602");
        assertEquals(View.VISIBLE, item.searchCommLl.getVisibility());
        item.searchCommLl.performClick();
        started(item, LoginByCodeAct.class);
    }

    @Test
    public void anUnauthorizedUserAuthorizesThroughTaobaoAndTheCodeIsRecorded() throws Exception {
        ContactUtils.USERKEY = "u1";
        // u1 is signed in but has no tbkRecords entry, so buying raises the authorization dialog
        // instead of opening a page.
        TbShopWebViewAct act = openItem(ITEM);
        act.buyBtn.performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Backend.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("请完成淘宝授权", "淘宝授权后才可获得收益哦", "取消", "去授权")));
        Screens.clickInDialog(R.id.sure_tv);
        // Confirming the dialog leaves a non-empty access token in the library's session before
        // the authorization page is started.
        assertTrue(AlibcLogin.getInstance().getSession().topAccessToken.length() > 0);
        Intent auth = started(act, TbkAuthWebViewAct.class);
        assertEquals("淘宝授权", auth.getStringExtra("title"));
        // The "act" extra names the screen that asked for authorization.
        assertEquals("TbShopWebViewAct", auth.getStringExtra("act"));

        TbkAuthWebViewAct page = screens.open(TbkAuthWebViewAct.class, auth);
        assertEquals(auth.getStringExtra("url"), shadowOf(page.tencetTbsWebview).getLastLoadedUrl());
        assertTrue(auth.getStringExtra("url").startsWith("https://oauth.taobao.com/authorize?response_type=code&client_id="));
        WebView view = page.tencetTbsWebview;
        // A login redirect is not intercepted, so the web view keeps loading it and the page stays
        // open.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://login.m.taobao.com/login.htm"));
        assertFalse(page.isFinishing());
        // A url carrying a code parameter is intercepted: the page finishes and the code AbC9 is
        // stored against u1, then the success toast appears.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://m.shop.example/?code=AbC9&state=1212");
        assertTrue(page.isFinishing());
        Backend.await(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject record = backend.server.data.getJSONArray("tbkRecords").getJSONObject(0);
        assertEquals("u1", record.getString("userKey"));
        assertEquals("AbC9", record.getString("code"));

        // With the record stored, the same buy button now opens TaoBaoH5Act.
        act.buyBtn.performClick();
        Backend.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        started(act, TaoBaoH5Act.class);
    }

    @Test
    public void theAuthorizationPageClosesOrGoesBackAsIsShowCloseSaysAndHandsOtherSchemesOut() {
        Intent intent = new Intent().putExtra("url", "https://oauth.taobao.com/authorize").putExtra("act", "TbShopWebViewAct");
        // With isShowClose set to 1, back goes back within the web view history when there is
        // some, and the page stays open.
        TbkAuthWebViewAct page = screens.open(TbkAuthWebViewAct.class, new Intent(intent).putExtra("isShowClose", 1));
        shadowOf(page.tencetTbsWebview).setCanGoBack(true);
        page.backIv.performClick();
        assertEquals(1, shadowOf(page.tencetTbsWebview).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // Without isShowClose, back finishes the page even when history exists, and no library
        // session is left afterwards.
        TbkAuthWebViewAct closing = screens.open(TbkAuthWebViewAct.class, intent);
        shadowOf(closing.tencetTbsWebview).setCanGoBack(true);
        closing.backIv.performClick();
        assertTrue(closing.isFinishing());
        assertNull(AlibcLogin.getInstance().getSession());

        TbkAuthWebViewAct leaving = screens.open(TbkAuthWebViewAct.class, intent);
        // The hardware back key finishes the page as well.
        leaving.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(leaving.isFinishing());

        TbkAuthWebViewAct app = screens.open(TbkAuthWebViewAct.class, intent);
        WebView view = app.tencetTbsWebview;
        // A non-web scheme is intercepted, handed out as an intent carrying that url as its data,
        // and the page finishes.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tbopen://m.taobao.com/tbopen/index.html"));
        assertEquals("tbopen://m.taobao.com/tbopen/index.html", shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(app.isFinishing());
    }

    @Test
    public void aTaobaoGoodsDetailShowsTheCommissionAndBuysOrSharesThroughTheLink() throws Exception {
        TbGoodsDetailAct act = screens.open(TbGoodsDetailAct.class, new Intent().putExtra("num_iid", "602"));
        // The share amount text arrives with the detail answer, so waiting for it ensures the
        // detail has loaded.
        Screens.await(act, () -> act.share_money_tv.getText().toString().contains("5.97"));
        assertEquals("自购返￥5.97", act.buy_money_tv.getText().toString());
        act.buy_layout.performClick();
        // With no USERKEY set, buying starts the login screen.
        started(act, LoginByCodeAct.class);

        ContactUtils.USERKEY = "u1";
        act.buy_layout.performClick();
        // Signed in but without a record, buying only shows a toast asking for authorization and
        // starts nothing.
        Backend.await(() -> "请先授权".equals(ShadowToast.getTextOfLatestToast()));
        authorizedAs("u1");
        act.buy_layout.performClick();
        Backend.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent buy = started(act, TaoBaoH5Act.class);
        // The buy url is built from this item's own id 602 and relationId 2001, wrapped by
        // getWebViewWapUrl.
        assertEquals(ContactUtils.getWebViewWapUrl("https://uland.taobao.com/item/edetail?id=602&relationId=2001"), buy.getStringExtra("url"));
        act.lin_share.performClick();
        Backend.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        // Here the item id goes to ShareTbAct as a String extra.
        assertEquals("602", started(act, ShareTbAct.class).getStringExtra("num_iid"));
        act.left.performClick();
        assertTrue(act.isFinishing());
    }
}
