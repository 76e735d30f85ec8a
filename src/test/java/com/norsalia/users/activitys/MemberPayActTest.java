/*
 * Follows a membership order from the membership page to the pay screen and checks how it changes
 * the user rows in the Backend rule's server. order picks whichever plan list is showing, places
 * the order and builds MemberPayAct from the intent the page started. pay clicks pay and returns
 * the toast it produced, and user reads a user row back. The server's paymentSucceeds flag decides
 * the result of each payment.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.base.ContactUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MemberPayActTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void signOut() {
        ContactUtils.USERKEY = "";
    }

    /** 会员页选第 plan 个套餐下单，打开它开的支付页 */
    private MemberPayAct order(MemberOpenAct open, int plan) throws Exception {
        // Members see the renew layout, whose plans are in memberTypeLl1, so the list depends on
        // which layout is visible.
        LinearLayout plans = open.alreadyOpenLl.getVisibility() == View.VISIBLE ? open.memberTypeLl1 : open.memberTypeLl;
        plans.getChildAt(plan).findViewById(R.id.layout).performClick();
        open.openBtn.performClick();
        Backend.await(() -> shadowOf(open).peekNextStartedActivity() != null);
        Intent intent = shadowOf(open).getNextStartedActivity();
        return Robolectric.buildActivity(MemberPayAct.class, intent).setup().get();
    }

    private String pay(MemberPayAct pay) throws Exception {
        // Clearing the last toast first makes the wait stop on this click's toast and not on one
        // left over from earlier.
        ShadowToast.reset();
        pay.findViewById(R.id.pay_btn).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private JSONObject user(String userKey) {
        return backend.server.rows("users", "userKey", userKey).getJSONObject(0);
    }

    @Test
    public void unpaidOrderLeavesANonMemberAndPaidOneMakesAMember() throws Exception {
        ActivityController<MemberOpenAct> controller = MemberOpenActTest.openFromStart("u1");
        MemberOpenAct open = controller.get();
        MemberPayAct pay = order(open, 1);
        assertTrue(Backend.texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList(
                "会员支付", "超级会员3个月", "¥40", "订单编号：VIP10001")));

        // Payment fails by default: the screen stays open, u1 gets no membership and the order
        // stays unpaid.
        assertEquals("支付未完成", pay(pay));
        assertFalse(pay.isFinishing());
        assertNull(user("u1").getString("isMember"));
        assertEquals("0", backend.server.data.getJSONArray("memberOrders").getJSONObject(0).getString("status"));

        backend.server.paymentSucceeds = true;
        assertEquals("支付成功", pay(pay));
        assertTrue(pay.isFinishing());
        // A new member's end date is today plus the plan's three months.
        String end = LocalDate.now().plusMonths(3).toString();
        assertEquals(end, user("u1").getString("memberEndTime"));

        // Pausing and resuming makes the membership page reload and switch to the renew layout
        // with the new end date.
        controller.pause().resume();
        Backend.await(() -> open.alreadyOpenLl.getVisibility() == View.VISIBLE);
        assertEquals("会员将于" + end + "日到期", open.isMemberTv.getText().toString());
        assertEquals("¥15  立即续费", open.openBtn.getText().toString());
    }

    @Test
    public void renewingExtendsFromTheOldEndDateAndAnOrderIsPaidOnce() throws Exception {
        backend.server.paymentSucceeds = true;
        // Plan 2 is the year plan, and it extends from u2's old end date: 2030-12-31 plus 12
        // months is 2031-12-31.
        MemberPayAct pay = order(MemberOpenActTest.openFromStart("u2").get(), 2);
        assertEquals("支付成功", pay(pay));
        assertEquals("2031-12-31", user("u2").getString("memberEndTime"));
        // Paying the same order again is refused and the end date does not move, so an order
        // extends membership only once.
        assertEquals("订单不存在或已支付", pay(pay));
        assertEquals("2031-12-31", user("u2").getString("memberEndTime"));
    }
}
