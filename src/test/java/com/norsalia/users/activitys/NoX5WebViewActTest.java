/*
 * Tests the in-app web page screen by driving its WebViewClient directly through Robolectric's
 * ShadowWebView, without loading real pages. open builds the activity from key/value extras, load
 * asks the client whether it intercepts a URL, and started takes the next intent the screen
 * launched. Together they let each test check the title, the back button, the share sheet, in-app
 * link routes, external schemes and page reloads. The static location and the shared ShareAction
 * list are cleared around every test because both outlive a single activity.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.EnlosureType;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NoX5WebViewActTest {
    /**
     * Base address of the web pages; route paths in the tests are appended to it.
     */
    static final String PAGE = "http://m.platform.example/";
    @Rule
    public Backend backend = new Backend();

    @Before
    @After
    public void reset() {
        // Tests that share an activity page set a location. The field is static, so it is cleared
        // before and after each test.
        ContactUtils.baseLocation = null;
        ShareAction.shared.clear();
    }

    /** 推送或别的界面带着这些参数打开网页 */
    static NoX5WebViewAct open(Object... extras) {
        Bundle bundle = new Bundle();
        // Arguments come as key/value pairs, so their count must be even. An Integer value becomes
        // an int extra, and any other value is cast to String.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                bundle.putInt((String) extras[i], (Integer) extras[i + 1]);
            } else {
                bundle.putString((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(NoX5WebViewAct.class, new Intent().putExtras(bundle)).setup().get();
    }

    static ShadowWebView page(NoX5WebViewAct act) {
        return shadowOf(act.tencetTbsWebview);
    }

    /** 网页要打开这个地址：true 为界面拦下了 */
    static boolean load(NoX5WebViewAct act, String url) {
        // true means the screen handled the URL itself and the web view does not load it.
        return page(act).getWebViewClient().shouldOverrideUrlLoading(act.tencetTbsWebview, url);
    }

    static Intent started(NoX5WebViewAct act) {
        // Pops the intent, so each call sees only what was started since the previous call, or
        // null if nothing was.
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void loadsItsUrlUnderItsTitleAndBackFollowsIsShowClose() {
        NoX5WebViewAct act = open("url", PAGE + "news", "title", "平台公告", "isShowClose", 1);
        assertEquals("平台公告", act.titleTv.getText().toString());
        assertEquals(PAGE + "news", page(act).getLastLoadedUrl());
        // With isShowClose set to 1, back walks the web history while it can and finishes only
        // when there is none left.
        page(act).setCanGoBack(true);
        act.backIv.performClick();
        assertEquals(1, page(act).getGoBackInvocations());
        assertFalse(act.isFinishing());
        page(act).setCanGoBack(false);
        act.backIv.performClick();
        assertTrue(act.isFinishing());

        // Without isShowClose, back finishes even when there is history and never calls goBack.
        NoX5WebViewAct closing = open("url", PAGE + "news", "title", "平台公告");
        page(closing).setCanGoBack(true);
        closing.backIv.performClick();
        assertEquals(0, page(closing).getGoBackInvocations());
        assertTrue(closing.isFinishing());
    }

    /** 点分享，在面板上点第 item 项 */
    private static void share(NoX5WebViewAct act, int item) {
        // rightIv opens the share sheet, and items are picked by their position in share_items_ll.
        act.rightIv.performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) sheet.getContentView().findViewById(R.id.share_items_ll)).getChildAt(item).performClick();
    }

    @Test
    public void sharesWithTheSloganOrTheActivitysLogoAndDescription() throws Exception {
        // When sharing from a normal page, the user key and app-type parameters are dropped from
        // the query, leaving id=3, and the fixed slogan and the app logo resource fill in the
        // rest.
        NoX5WebViewAct act = open("url", PAGE + "goods?userkey=u1&id=3&apptype=1", "title", "好物推荐", "contentId", "C1");
        share(act, 1);
        Backend.await(() -> ShareAction.shared.size() == 1);
        ShareAction wechat = ShareAction.shared.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, wechat.platform);
        assertEquals(PAGE + "goods?id=3", wechat.media.url);
        assertEquals("好物推荐", wechat.media.title);
        assertEquals("幸福城市，好物好价等你来", wechat.media.description);
        assertEquals(R.drawable.share_app_logo, wechat.media.thumb.image);

        // Activity pages fetch their own share image and description once the page finishes
        // loading. The test sets a location first and waits until the shareLogo field is filled.
        ContactUtils.baseLocation = new Location("gps");
        String activityPage = PAGE + "activity/show/12?userkey=u1";
        NoX5WebViewAct activity = open("url", activityPage, "title", "新人礼包", "contentId", "C1", "sharePic", "http://img.example/p.png");
        page(activity).getWebViewClient().onPageFinished(activity.tencetTbsWebview, activityPage);
        Backend.await(() -> ReflectionHelpers.getField(activity, "shareLogo") != null);
        share(activity, 2);
        Backend.await(() -> ShareAction.shared.size() == 2);
        ShareAction moments = ShareAction.shared.get(1);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, moments.platform);
        // For an activity page the whole query is dropped, and the description and image come from
        // the fetched activity, not from the sharePic extra.
        assertEquals(PAGE + "activity/show/12", moments.media.url);
        assertEquals("新人专享，领取百元礼包", moments.media.description);
        assertEquals("http://img.example/activity/12.png", moments.media.thumb.image);

        // Item 0 posts the activity to the community screen with the same image and description,
        // plus the title and contentId extras.
        share(activity, 0);
        Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent say = started(activity);
        assertEquals(PublicSayAct.class.getName(), say.getComponent().getClassName());
        assertEquals("http://img.example/activity/12.png", say.getStringExtra("activityPic"));
        assertEquals("新人礼包", say.getStringExtra("activityName"));
        assertEquals("C1", say.getStringExtra("activityId"));
        assertEquals("新人专享，领取百元礼包", say.getStringExtra("activityDesc"));
        assertTrue(say.getBooleanExtra("isShare", false));
        assertEquals(EnlosureType.ACTIVITY, say.getSerializableExtra("enlosureType"));
    }

    @Test
    public void anActivityPageWithASlashInItsQueryGetsItsShareLogo() throws Exception {
        ContactUtils.baseLocation = new Location("gps");
        // The query contains a slash, yet the activity id is still 12 from the path, as the
        // fetched image shows.
        String url = PAGE + "activity/show/12?from=a/b";
        NoX5WebViewAct act = open("url", url);
        page(act).getWebViewClient().onPageFinished(act.tencetTbsWebview, url);
        Backend.await(() -> ReflectionHelpers.getField(act, "shareLogo") != null);
        share(act, 1);
        assertEquals("http://img.example/activity/12.png", ShareAction.shared.get(0).media.thumb.image);
    }

    @Test
    public void theShareSheetOffersTheCommunityOnlyOnAnActivityPageThatShowsIt() {
        // Each row holds isShowClose, isShowBbs and the expected item count: 5 when both are 0,
        // and 4 when either one is 1.
        for (Object[] c : new Object[][]{{0, 0, 5}, {0, 1, 4}, {1, 0, 4}}) {
            NoX5WebViewAct act = open("url", PAGE, "isShowClose", c[0], "isShowBbs", c[1]);
            act.rightIv.performClick();
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(c[2], ((ViewGroup) sheet.getContentView().findViewById(R.id.share_items_ll)).getChildCount());
        }
    }

    @Test
    public void theLinksItKnowsOpenTheirScreensWithTheirIds() {
        // Each route is a path under PAGE, then the screen class under the app package, then extra
        // name/value pairs. Ids come from path segments and any query is ignored, as G9 and S3
        // show.
        String[][] routes = {
                {"collage/detail/G9?from=share", "fragments.pintuan.PintuanGoodsDetailAct", "goodsId", "G9"},
                {"group/coupon/S2/T5", "activitys.TCashDetailAct", "shopId", "S2", "tgId", "T5"},
                {"takeout/shop/S3?x=1", "activitys.WShopAct", "shopId", "S3"},
                {"group/shop/S4", "activitys.TShopDetailAct", "shopId", "S4"},
                {"group/setmeal/S5/M6", "activitys.TGoodDetailAct", "shopId", "S5", "tgId", "M6"},
                {"takeout/index", "activitys.WaimaiMainTabAct"},
                {"group/index", "activitys.tuangou.TMainAct"},
                {"paotui/index", "activitys.RunHomePageAct"}};
        for (String[] route : routes) {
            NoX5WebViewAct act = open("url", PAGE);
            assertTrue(route[0], load(act, PAGE + route[0]));
            Intent intent = started(act);
            assertEquals("com.norsalia.users." + route[1], intent.getComponent().getClassName());
            for (int i = 2; i < route.length; i += 2) {
                assertEquals(route[0], route[i + 1], intent.getStringExtra(route[i]));
            }
        }

        NoX5WebViewAct act = open("url", PAGE + "invite", "title", "邀请有礼", "sharePic", "http://img.example/i.png");
        // The invite path opens the invite screen with this page's own url, title and sharePic
        // rather than the link's, and then closes the web page.
        assertTrue(load(act, PAGE + "user/invite?code=8"));
        Intent invite = started(act);
        assertEquals(YaoQingNewAct.class.getName(), invite.getComponent().getClassName());
        assertEquals(Arrays.asList(PAGE + "invite", "邀请有礼", "http://img.example/i.png"),
                Arrays.asList(invite.getStringExtra("url"), invite.getStringExtra("title"), invite.getStringExtra("sharePic")));
        assertTrue(act.isFinishing());

        NoX5WebViewAct rider = open("url", PAGE);
        // A user home link is not intercepted and starts nothing, but it still closes the screen.
        assertFalse(load(rider, PAGE + "user/index"));
        assertNull(started(rider));
        assertTrue(rider.isFinishing());

        NoX5WebViewAct gift = open("url", PAGE);
        // The sign-in link starts the login screen while still letting the web view load it. An
        // unrelated path does neither.
        assertFalse(load(gift, PAGE + "signin"));
        assertEquals(LoginByCodeAct.class.getName(), started(gift).getComponent().getClassName());
        assertFalse(load(gift, PAGE + "about"));
        assertNull(started(gift));
    }

    @Test
    public void anEntryPageOpensItsScreenOnceUntilThePageIsBackInFront() {
        org.robolectric.android.controller.ActivityController<NoX5WebViewAct> controller =
                Robolectric.buildActivity(NoX5WebViewAct.class, new Intent().putExtra("url", PAGE)).setup();
        NoX5WebViewAct act = controller.get();
        // Once one entry route has started a screen, the next entry route is let through and
        // starts nothing.
        assertTrue(load(act, PAGE + "takeout/index"));
        started(act);
        assertFalse(load(act, PAGE + "group/index"));
        assertNull(started(act));
        // Pausing and resuming resets this, so the second route now opens its screen.
        controller.pause().resume();
        assertTrue(load(act, PAGE + "group/index"));
        assertEquals(com.norsalia.users.activitys.tuangou.TMainAct.class.getName(), started(act).getComponent().getClassName());
    }

    @Test
    public void otherAppsLinksGoToThoseApps() {
        NoX5WebViewAct act = open("url", PAGE);
        // Phone links open the dialer with the same number.
        assertTrue(load(act, "tel:10086"));
        Intent call = started(act);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        // APK links are handed off as a view intent with the URL as its data.
        assertTrue(load(act, "http://dl.example/app.apk"));
        assertEquals("http://dl.example/app.apk", started(act).getDataString());

        // App-scheme links are always intercepted. While the app is absent nothing starts, one of
        // the links shows an install toast, and the page stays open.
        assertTrue(load(act, "weixin://wap/pay?prepayid=1"));
        assertNull(started(act));
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(load(act, "pinduoduo://goods?id=1"));
        assertNull(started(act));
        assertFalse(act.isFinishing());
        // Installing the two packages in the shadow package manager makes the same links start
        // view intents, after which the screen finishes.
        for (String app : new String[]{"com.tencent.mm", "com.xunmeng.pinduoduo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        assertTrue(load(act, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", started(act).getDataString());
        assertTrue(load(act, "pinduoduo://goods?id=1"));
        assertEquals("pinduoduo://goods?id=1", started(act).getDataString());
        assertTrue(act.isFinishing());
    }

    @Test
    public void mapLinksOpenTheMapAppAndItsDownloadsStayBlocked() {
        NoX5WebViewAct act = open("url", PAGE);
        // The map scheme is intercepted even when no app can handle it, and nothing starts.
        assertTrue(load(act, "androidamap://navi?lat=30"));
        assertNull(started(act));
        // The map app's download link is intercepted and nothing is started for it.
        assertTrue(load(act, "https://down2.uc.cn/amap/x.apk?v=1"));
        assertNull(started(act));
        Intent map = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("androidamap://navi?lat=30")).addCategory(Intent.CATEGORY_DEFAULT);
        android.content.pm.ResolveInfo amap = new android.content.pm.ResolveInfo();
        amap.activityInfo = new android.content.pm.ActivityInfo();
        amap.activityInfo.packageName = amap.activityInfo.name = "com.autonavi.minimap";
        // Registering a resolver for the scheme's VIEW intent lets the same link open.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(map, amap);
        assertTrue(load(act, "androidamap://navi?lat=30"));
        assertEquals("androidamap://navi?lat=30", started(act).getDataString());
    }

    @Test
    public void aTenpayPageIsReloadedWithThePinduoduoReferer() {
        NoX5WebViewAct act = open("url", PAGE);
        // The payment page is intercepted and reloaded in the same web view with a Referer header
        // added.
        assertTrue(load(act, "https://wx.tenpay.com/cgi-bin/pay?id=1"));
        assertEquals("https://wx.tenpay.com/cgi-bin/pay?id=1", page(act).getLastLoadedUrl());
        assertEquals("http://mobile.yangkeduo.com/", page(act).getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void theNewcomerGiftPageIsReloadedWithTheDevicesGiftUrl() {
        NoX5WebViewAct act = open("url", PAGE + "newGifts?from=push");
        // The expected URL depends on the device id, so the test computes it the same way instead
        // of hard-coding it.
        String gift = ContactUtils.getNewGiftUrl(com.norsalia.users.tools.Tools.getDeviceId(act));
        // Opening the gift path loads the device's gift URL in its place.
        assertEquals(gift, page(act).getLastLoadedUrl());
        NoX5WebViewAct other = open("url", PAGE);
        // A finished sign-in page on another web screen also leads to the gift URL.
        page(other).getWebViewClient().onPageFinished(other.tencetTbsWebview, PAGE + "signin");
        assertEquals(gift, page(other).getLastLoadedUrl());
    }
}
