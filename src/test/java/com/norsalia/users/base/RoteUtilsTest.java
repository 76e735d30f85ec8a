/*
 * Checks that RoteUtils.rotePage turns a tapped push into the right started activity. The tap
 * helper fills a JpushValueBean with a fixed title, url and relId, then routes it through the
 * application. It reads back whatever activity that started from the Robolectric shadow. A table
 * pairs type codes with the expected screen and extras, and unknown types must start nothing.
 * ContactUtils.USERKEY is static sign-in state shared by all tests, so it is cleared after each
 * one.
 */
package com.norsalia.users.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norsalia.users.R;

import com.norsalia.users.activitys.NoX5WebViewAct;
import com.norsalia.users.beans.JpushValueBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoteUtilsTest {

    @After
    public void signOut() {
        // USERKEY is static and would otherwise carry into the next test; the balance test sets it
        // and expects it empty at its start.
        ContactUtils.USERKEY = "";
    }

    /** 推送服务：用户点了这条通知 */
    private static Intent tap(String type) {
        JpushValueBean push = new JpushValueBean();
        push.setType(type);
        push.setTitle("周末特惠");
        push.setUrl("http://m.platform.example/activity/show/12");
        push.setRelId("R77");
        Application app = RuntimeEnvironment.getApplication();
        // The application, not an activity, is the context passed in, so every routed intent must
        // carry FLAG_ACTIVITY_NEW_TASK, as checked below.
        RoteUtils.rotePage(app, push);
        // getNextStartedActivity removes the intent it returns and gives null when rotePage
        // started nothing, which the null checks for ignored types rely on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedNotificationOpensTheScreenOfItsTypeWithItsId() {
        // Each row holds a type code and a class name relative to com.norsalia.users.activitys,
        // then zero or more extra key/value pairs; {"3", "MyAppriseAct", "flag", "3"} expects
        // extra flag to read "3".
        String[][] routes = {
                {"15", "MessageDetailAct", "msgId", "R77"},
                {"19", "RunOrderInfoAct", "orderid", "R77"},
                {"1", "WOrderDetailAct", "orderId", "R77"},
                {"2", "TOrderDetailAct", "orderId", "R77"},
                {"3", "MyAppriseAct", "flag", "3"},
                {"4", "MyAppriseAct", "flag", "4"},
                {"7", "CouponOrderDetailAct", "orderId", "R77"},
                {"30", "MyCouponAct"},
                {"32", "MyCouponAct"},
                {"67", "MyCouponAct"},
                {"36", "PinTuanOrderDetailAct", "orderId", "R77"},
                {"38", "BargainGroupOrderDetailAct", "orderId", "R77"},
                {"63", "MyPublicAct", "showPos", "1"},
                {"64", "taobao.MyFansAct"}};
        for (String[] route : routes) {
            Intent intent = tap(route[0]);
            assertEquals(route[0], "com.norsalia.users.activitys." + route[1], intent.getComponent().getClassName());
            // Android needs NEW_TASK to start an activity from a non-activity context such as the
            // application.
            assertTrue(route[0], (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // i steps by two over the key/value pairs, and String.valueOf lets a numeric extra
            // such as flag 3 compare with the text "3".
            for (int i = 2; i < route.length; i += 2) {
                assertEquals(route[0], route[i + 1], String.valueOf(intent.getExtras().get(route[i])));
            }
        }
        // These codes, including the empty string, have no route and must start no activity.
        for (String ignored : new String[]{"0", "5", "18", "99", ""}) {
            assertNull(ignored, tap(ignored));
        }
    }

    @Test
    public void anActivityNotificationOpensItsPageWithoutShare() {
        Intent intent = tap("14");
        // Builds the page from the routed intent itself, so the title and url it shows can only
        // come from that intent's extras.
        NoX5WebViewAct page = Robolectric.buildActivity(NoX5WebViewAct.class, intent).setup().get();
        assertEquals("周末特惠", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("http://m.platform.example/activity/show/12", shadowOf((WebView) page.findViewById(R.id.tencet_tbs_webview)).getLastLoadedUrl());
        // Going by the test's name, the right icon is the share action, and this type must keep it
        // hidden.
        assertFalse(page.findViewById(R.id.right_iv).isShown());
    }

    @Test
    public void theBalanceOpensOnlyForASignedInUser() {
        // Runs while USERKEY is still the empty value left by signOut, so type 66 starts nothing
        // until a key is set.
        assertNull(tap("66"));
        ContactUtils.USERKEY = "u1";
        assertEquals("com.norsalia.users.activitys.ZhyeAct", tap("66").getComponent().getClassName());
    }
}
