/*
 * Tests YouxuanOrderDetailAct against the Backend server in two ways. The first test opens an
 * order waiting for pickup from the all-orders page of ShequYouXuanAct. The second starts the
 * activity directly with an orderId extra for an unpaid order seeded by Youxuan.unpaidOrder, then
 * cancels it. In both tests the fields are read only after Screens.await has seen the expected
 * status in orderstatus_tv.
 */
package com.norsalia.users.fragments.youxuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.ShequYouXuanAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YouxuanOrderDetailActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    @Test
    public void detailShowsThePickupCodeThePointTheGoodsAndTheAmounts() throws Exception {
        ShequYouXuanAct act = Youxuan.open(screens, true);
        View all = Youxuan.ordersPage(act, 0);
        // The row is matched by its summary text, which is the first goods name followed by the
        // number of distinct goods.
        Screens.row((ViewGroup) all, "赣南脐橙...等2个商品").performClick();
        YouxuanOrderDetailAct detail = screens.next(act);
        Screens.await(detail, () -> "待取货".equals(Youxuan.text(detail, R.id.orderstatus_tv)));
        assertEquals("502718", Youxuan.text(detail, R.id.ztm_tv));
        assertEquals("阳光便利店", Youxuan.text(detail, R.id.ztd_tv));
        assertEquals("李团长", Youxuan.text(detail, R.id.tzname_tv));
        assertEquals("共3件商品", Youxuan.text(detail, R.id.goodsnum_tv));
        // The order has 3 items spread over 2 rows: 上海青 accounts for 2 of them, so the other row
        // holds 1.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.goods_rv)).getChildCount());
        assertEquals("共2件", Youxuan.text(Screens.row((ViewGroup) detail.findViewById(R.id.goods_rv), "上海青"), R.id.num_tv));
        assertEquals("￥23.00", Youxuan.text(detail, R.id.spje_tv));
        assertEquals("-￥5.20", Youxuan.text(detail, R.id.yhje_tv));
        // The amount paid is the goods amount minus the discount: 23.00 − 5.20 = 17.80.
        assertEquals("￥17.80", Youxuan.text(detail, R.id.sfje_tv));
        // An order waiting for pickup shows no payment bar, while an unpaid one shows the bar and
        // hides the pickup-code block.
        assertEquals(View.GONE, detail.findViewById(R.id.pay_ll).getVisibility());
    }

    @Test
    public void anUnpaidOrderCountsDownItsPayTimeAndCanBeCancelled() throws Exception {
        Youxuan.unpaidOrder(backend.server, "YX3001");
        screens.start(true);
        YouxuanOrderDetailAct detail = screens.open(YouxuanOrderDetailAct.class,
                new Intent(RuntimeEnvironment.getApplication(), YouxuanOrderDetailAct.class).putExtra("orderId", "YX3001"));
        Screens.await(detail, () -> "待支付".equals(Youxuan.text(detail, R.id.orderstatus_tv)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_ll).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ztm_ll).getVisibility());
        String left = Youxuan.text(detail, R.id.sysj_tv);
        // The countdown may have ticked since the detail loaded, so any 14:xx value is accepted as
        // well as 15:00.
        assertTrue(left, left.startsWith("剩余支付时间 14:") || left.equals("剩余支付时间 15:00"));

        // Cancelling takes effect only after sure_tv is clicked in the confirmation dialog.
        detail.findViewById(R.id.qxdd_tv).performClick();
        Screens.clickInDialog(R.id.sure_tv);
        Screens.await(detail, () -> "已取消".equals(Youxuan.text(detail, R.id.orderstatus_tv)));
        assertEquals(View.GONE, detail.findViewById(R.id.pay_ll).getVisibility());
        // The cancel is checked on the server side too: the order's status there is "5", and G3's
        // stock is returned.
        assertEquals("5", Youxuan.order(backend.server, "YX3001").getString("orderStatus"));
        // 库存退回
        assertEquals("31", Youxuan.goods(backend.server, "G3").getString("qty"));
    }
}
