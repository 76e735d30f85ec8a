/*
 * Tests the order pages of ShequYouXuanAct; Youxuan.ordersPage(act, n) returns the list of page n,
 * and rows are found by their goods text. The checks cover status texts and row buttons: pickup
 * code, route to the pickup address, share, review and opening details. They also cover cancelling
 * and paying an unpaid order, where the server's paymentSucceeds switch decides the payment
 * result. Further checks are that answers reaching a removed list are dropped and that orders page
 * in 10 at a time. ContactUtils.baseLocation is static, so it is cleared after each test.
 */
package com.norsalia.users.fragments.youxuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.activitys.youxuan.YouOrderPaySuccessAct;
import com.norsalia.users.activitys.youxuan.YouWriteAppriseAct;
import com.norsalia.users.activitys.youxuan.YouxuanPayAct;
import com.norsalia.users.base.ContactUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMMin;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShequYouXuanOrderListFragmentTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    @After
    public void noLocation() {
        // The first test sets a location; clearing it keeps other tests without one.
        ContactUtils.baseLocation = null;
    }

    private static String status(View list, String goods) {
        // Status text of the row whose text contains the goods name.
        return Youxuan.text(Screens.row((ViewGroup) list, goods), R.id.order_status_tv);
    }

    @Test
    public void ordersShowTheirStateAndTheirActions() throws Exception {
        ShequYouXuanAct act = Youxuan.open(screens, true);
        View all = Youxuan.ordersPage(act, 0);
        // Page 0 lists all three seeded orders.
        assertEquals(3, ((ViewGroup) all).getChildCount());
        assertEquals("已取消", status(all, "东北大米"));
        assertEquals("待取货", status(all, "赣南脐橙...等2个商品"));
        assertEquals("已完成", status(all, "山东富士苹果"));
        View picking = Screens.row((ViewGroup) all, "赣南脐橙...等2个商品");
        assertEquals("阳光便利店", Youxuan.text(picking, R.id.shopname_tv));
        // Texts in view order; a waiting-for-pickup order offers the pickup code and the pickup
        // address.
        assertEquals(Arrays.asList("阳光便利店", "待取货", "赣南脐橙...等2个商品", "17.80", "自提码", "自提地址"), Backend.texts(picking));

        picking.findViewById(R.id.ztm_tv).performClick();
        // The pickup code dialog shows the order's code.
        assertEquals("502718", Youxuan.text(ShadowDialog.getLatestDialog().findViewById(R.id.qrcode_tv), R.id.qrcode_tv));
        Screens.clickInDialog(R.id.close_iv);
        picking.findViewById(R.id.ztdz_tv).performClick();
        // With no location set, the route is not started and a toast is shown instead.
        assertEquals("当前位置信息获取失败", ShadowToast.getTextOfLatestToast());
        ContactUtils.baseLocation = new Location("test");
        ContactUtils.baseLocation.setLongitude(120.0);
        ContactUtils.baseLocation.setLatitude(30.0);
        picking.findViewById(R.id.ztdz_tv).performClick();
        String route = shadowOf(act).getNextStartedActivity().getData().toString();
        // The route URI carries the origin as longitude,latitude from baseLocation and the pickup
        // shop as destination; only those parts are checked.
        assertTrue(route, route.contains("from=120.0,30.0,") && route.contains("to=120.12,30.21,"));

        View done = Screens.row((ViewGroup) all, "山东富士苹果");
        done.findViewById(R.id.fxdd_tv).performClick();
        // ShareAction.shared records the shares; the mini-program path carries the order id
        // YX1001.
        UMMin shared = (UMMin) ShareAction.shared.get(0).media;
        assertEquals("optimized/pages/share/share?orderId=YX1001", shared.path);
        done.findViewById(R.id.pj_tv).performClick();
        Intent apprise = shadowOf(act).getNextStartedActivity();
        assertEquals(YouWriteAppriseAct.class.getName(), apprise.getComponent().getClassName());
        assertEquals("YX1001", apprise.getStringExtra("orderId"));
        // Tapping the row itself opens a screen with the order id.
        done.performClick();
        assertEquals("YX1001", shadowOf(act).getNextStartedActivity().getStringExtra("orderId"));

        // Page 3 lists only the finished order that can still be reviewed.
        View toReview = Youxuan.ordersPage(act, 3);
        assertEquals(Arrays.asList("山东富士苹果"), Arrays.asList(Youxuan.text(((ViewGroup) toReview).getChildAt(0), R.id.goodsname_tv)));
        assertEquals(1, ((ViewGroup) toReview).getChildCount());
    }

    @Test
    public void anUnpaidOrderIsCancelledOrPaidThroughThePaymentStandIn() throws Exception {
        // Two unpaid orders; page 1 lists them, and YX3002 comes first, as the cancel check below
        // shows.
        Youxuan.unpaidOrder(backend.server, "YX3001");
        Youxuan.unpaidOrder(backend.server, "YX3002");
        ShequYouXuanAct act = Youxuan.open(screens, true);
        View toPay = Youxuan.ordersPage(act, 1);
        assertEquals(2, ((ViewGroup) toPay).getChildCount());
        View first = ((ViewGroup) toPay).getChildAt(0);
        assertEquals(Arrays.asList("阳光便利店", "待支付", "赣南脐橙...等2个商品", "17.80", "取消订单", "去支付"), Backend.texts(first));

        first.findViewById(R.id.qxdd_tv).performClick();
        Screens.clickInDialog(R.id.sure_tv);
        // Cancelling the first row removes it, and the server marks YX3002 with status "5".
        Screens.await(act, () -> ((ViewGroup) toPay).getChildCount() == 1);
        assertEquals("5", Youxuan.order(backend.server, "YX3002").getString("orderStatus"));

        ((ViewGroup) toPay).getChildAt(0).findViewById(R.id.qzf_tv).performClick();
        YouxuanPayAct pay = screens.next(act);
        Screens.await(pay, () -> "￥17.80".equals(Youxuan.text(pay, R.id.amount_tv)));
        // Before paymentSucceeds is set, the payment fails: a toast appears, the pay screen stays
        // open and YX3001 keeps status "1".
        pay.findViewById(R.id.pay_btn).performClick();
        Screens.await(pay, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("1", Youxuan.order(backend.server, "YX3001").getString("orderStatus"));

        backend.server.paymentSucceeds = true;
        pay.findViewById(R.id.pay_btn).performClick();
        // With the switch on, paying closes the screen, sets status "2" and opens the success
        // screen.
        Screens.await(pay, pay::isFinishing);
        assertEquals("2", Youxuan.order(backend.server, "YX3001").getString("orderStatus"));
        YouOrderPaySuccessAct success = screens.next(pay);
        assertEquals("支付成功", Youxuan.text(success, R.id.title_tv));
        success.findViewById(R.id.checkorder_tv).performClick();
        YouxuanOrderDetailAct detail = screens.next(success);
        Screens.await(detail, () -> "待取货".equals(Youxuan.text(detail, R.id.orderstatus_tv)));
        // The detail screen shows the same pickup code as the list.
        assertEquals("502718", Youxuan.text(detail, R.id.ztm_tv));
    }

    @Test
    public void ordersArrivingAfterTheListIsGoneAreDropped() throws Exception {
        ShequYouXuanAct act = Youxuan.open(screens, true);
        View all = Youxuan.ordersPage(act, 0);
        // While the monitor is held the server does not answer, so the refresh answers reach a
        // fragment that is already removed.
        synchronized (backend.server) { // held, the stand-in answers only once the list is gone
            ((SmartRefreshLayout) all.getParent()).autoRefresh();
            act.getSupportFragmentManager().beginTransaction().remove(act.getSupportFragmentManager().findFragmentByTag(ShequYouXuanOrdersFragment.class.getName())).commitNow();
        }
        // The wait lets the late answers arrive; Screens.show then runs pending work, which must
        // not fail.
        Thread.sleep(500); // the answers arrive and are dropped
        Screens.show(act);
    }

    @Test
    public void ordersComePageByPage() throws Exception {
        // Twelve more orders, YX4010 to YX4021, set to status "4", join the 3 seeded ones: 15 in
        // total.
        for (int i = 0; i < 12; i++) {
            JSONObject order = Youxuan.unpaidOrder(backend.server, "YX40" + (10 + i));
            order.put("orderStatus", "4");
        }
        ShequYouXuanAct act = Youxuan.open(screens, true);
        View all = Youxuan.ordersPage(act, 0);
        android.support.v7.widget.RecyclerView.Adapter adapter = ((android.support.v7.widget.RecyclerView) all).getAdapter();
        assertEquals(10, adapter.getItemCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        // The first page shows 10; one load-more brings the other 5, and after that autoLoadmore
        // returns false.
        assertTrue(refresh.autoLoadmore());
        Screens.await(act, () -> adapter.getItemCount() == 15);
        assertFalse(refresh.autoLoadmore());
    }
}
