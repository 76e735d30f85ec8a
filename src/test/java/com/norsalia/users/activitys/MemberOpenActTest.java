/*
 * Covers the membership page reached from the main screen's member tab, using the Backend rule's
 * server with user u1, who is not a member, and user u2, who is. openFromStart signs a user in,
 * follows the real click from MainTabAct and waits until the coupon-count text arrives, so each
 * test starts from a loaded config. texts lays a view out at a fixed width first, so list children
 * exist before their texts are read. The tests cover plan parsing, order creation, and the coupon,
 * tip, banner and share links.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.base.ContactUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberOpenActTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void signOut() {
        // Clears the static user key, so later tests in the same process start signed out.
        ContactUtils.USERKEY = "";
    }

    /** 主界面点超级会员，打开会员页，等配置到了 */
    static ActivityController<MemberOpenAct> openFromStart(String userKey) throws Exception {
        Backend.signIn(userKey);
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        main.findViewById(R.id.member_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MemberOpenAct.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the exact intent the main screen started, so its extras are
        // the ones the real tap sends.
        ActivityController<MemberOpenAct> controller = Robolectric.buildActivity(MemberOpenAct.class, intent).setup();
        // The config arrives asynchronously, and a non-empty count text marks it as loaded.
        Backend.await(() -> controller.get().countTv.getText().length() > 0);
        return controller;
    }

    static List<String> texts(View view) {
        // The width is exactly 1000 px. A height spec of 0 is UNSPECIFIED, which lets the view
        // take its full height so a RecyclerView creates all its rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 1000, view.getMeasuredHeight());
        // Layout has to come before reading, because rows exist only once they are laid out.
        return Backend.texts(view);
    }

    @Test
    public void choosingAPlanAndOpeningCreatesTheOrderAndOpensPay() throws Exception {
        MemberOpenAct act = openFromStart("u1").get();
        assertEquals(View.VISIBLE, act.waitOpenLl.getVisibility());
        assertEquals(View.GONE, act.alreadyOpenLl.getVisibility());
        // The three plans appear in the order the server sent them. The first is preselected, and
        // that sets the price on the button.
        assertEquals(Arrays.asList("月卡", "¥", "15", "季卡", "¥", "40", "年卡", "¥", "148"), texts(act.memberTypeLl));
        assertEquals("¥15  立即开通", act.openBtn.getText().toString());
        assertEquals("开通后单月可获得3张外卖无门槛优惠券", act.countTv.getText().toString());
        assertEquals(Arrays.asList("5", "元", "5", "元", "5", "元"), texts(act.cashRecycleView));
        assertEquals(View.VISIBLE, act.bannerIv.getVisibility());

        // Choosing the second plan updates the button before any request is made.
        act.memberTypeLl.getChildAt(1).findViewById(R.id.layout).performClick();
        assertEquals("¥40  立即开通", act.openBtn.getText().toString());
        act.openBtn.performClick();
        // Ordering is asynchronous, so the pay screen starts only after the server answers.
        Backend.await(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(MemberPayAct.class.getName(), pay.getComponent().getClassName());
        assertEquals("VIP10001", pay.getStringExtra("orderCode"));
        assertEquals("1", pay.getStringExtra("orderId"));
        // The quarter plan carries monthLength 3 and amount 40, and the new order is stored unpaid
        // with status "0".
        assertEquals("3", pay.getStringExtra("monthLength"));
        assertEquals("40", pay.getStringExtra("totalAmount"));
        assertEquals("0", backend.server.data.getJSONArray("memberOrders").getJSONObject(0).getString("status"));
    }

    @Test
    public void memberSeesRenewEndDateCouponsAndTipAndTheirLinks() throws Exception {
        MemberOpenAct act = openFromStart("u2").get();
        // A member sees the renew layout instead: the end date, a renew label at the same price,
        // and a separate plan list, memberTypeLl1.
        assertEquals(View.GONE, act.waitOpenLl.getVisibility());
        assertEquals("会员将于2030-12-31日到期", act.isMemberTv.getText().toString());
        assertEquals("¥15  立即续费", act.openBtn.getText().toString());
        assertEquals(Arrays.asList("月卡", "¥", "15", "季卡", "¥", "40", "年卡", "¥", "148"), texts(act.memberTypeLl1));
        assertEquals(View.VISIBLE, act.tipTv.getVisibility());
        assertEquals("本月的券已领完，续费后可继续领取", act.dateTip.getText().toString());
        RecyclerView coupons = act.cashRecycleView1;
        // Each coupon's label follows its status, and only the usable coupon has a link.
        assertEquals(Arrays.asList("5", "去使用", "5", "已使用", "5", "被锁定"), texts(coupons));

        coupons.getChildAt(1).performClick();
        // Tapping the used coupon starts nothing, while the usable coupon opens the takeout main
        // screen.
        assertNull(shadowOf(act).getNextStartedActivity());
        coupons.getChildAt(0).performClick();
        assertEquals(WaimaiMainTabAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.bannerIv.performClick();
        assertEquals(InviteShareAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.shareIv.performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // The share sheet here offers community, friend and cancel. Its second item, the friend
        // share, closes the sheet.
        assertEquals(Arrays.asList("社区", "微信好友", "取消"), Backend.texts(sheet.getContentView()));
        ((ViewGroup) sheet.getContentView().findViewById(R.id.share_items_ll)).getChildAt(1).performClick();
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void plansAreParsedFromMonthsAndPrices() throws Exception {
        // Each case pairs a "months:price" list, separated by commas, with the expected plan
        // texts. Six months gives the half-year name, 2 the two-month name, 24 the two-year name
        // and 5 a generic five-month name. An entry without a colon yields no plan at all.
        String[][] cases = {
                {"6:80", "半年卡 ¥ 80"},
                {"2:28,5:60,24:260", "双月卡 ¥ 28 5个月卡 ¥ 60 双年卡 ¥ 260"},
                {"100", ""}};
        for (String[] c : cases) {
            backend.server.data.getJSONObject("memberConfig").put("monthAmount", c[0]);
            // The page is reopened for each case because it reads the plans when it loads.
            MemberOpenAct act = openFromStart("u1").get();
            assertEquals(c[1], String.join(" ", texts(act.memberTypeLl)));
        }
    }

    @Test
    public void aCouponWithoutAStatusOpensNothing() throws Exception {
        // Removes the status field from u2's first coupon in the server data.
        backend.server.rows("users", "userKey", "u2").getJSONObject(0).getJSONArray("coupons").getJSONObject(0).remove("status");
        MemberOpenAct act = openFromStart("u2").get();
        // The list is laid out only so that the row exists to be clicked.
        texts(act.cashRecycleView1);
        act.cashRecycleView1.getChildAt(0).performClick();
        // A coupon with no status counts as not usable and opens nothing.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void tipShowsOnlyWhenCouponsCanContinue() throws Exception {
        // Only the coupon message changes and u2 stays a member, so the tip depends on the message
        // the server sends.
        backend.server.data.getJSONObject("memberConfig").put("memberCouponMsg", "本月还有1张券");
        MemberOpenAct act = openFromStart("u2").get();
        assertEquals(View.GONE, act.tipTv.getVisibility());
    }

    @Test
    public void planTheServerNoLongerSellsShowsItsRefusal() throws Exception {
        MemberOpenAct act = openFromStart("u1").get();
        // The plans change after the page has loaded, so the page still offers a plan the server
        // no longer accepts.
        backend.server.data.getJSONObject("memberConfig").put("monthAmount", "1:20");
        act.openBtn.performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有这个会员套餐", ShadowToast.getTextOfLatestToast());
        // The refusal text comes from the server, and no order is stored.
        assertTrue(backend.server.data.getJSONArray("memberOrders").isEmpty());
    }
}
