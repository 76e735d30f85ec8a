/*
 * Drives the pickup checkout of the takeaway shop end to end against the backend rule's server.
 * Each test builds a cart on the shop screen, moves to CommitOrderDdAct through the Screens rule,
 * then reads totals from the screen and orders, stock and coupons from the server's data. Most
 * tests start with order(), which signs in and waits for the coupon count before returning. The
 * tests then cover the coupon dialogs, the red-packet exchange, the checks made before paying, and
 * the failed and successful payment paths.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Takeout;
import com.norsalia.users.Youxuan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class CommitOrderDdActTest {
    /**
     * The rule's server holds the data the tests read and change, such as wmOrders, wmGoods and
     * users.
     */
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    /** 三盒鲜牛奶（两盒折扣价）和一杯大杯奶茶：商品 35、包装 1、满30减5 */
    private CommitOrderDdAct order() throws Exception {
        // Signs in as u2 before the shop opens, so the checkout and coupon calls run as that user.
        Backend.signIn("u2");
        MarketAct shop = Takeout.open(screens);
        // Three taps on the add button give three cartons; with the cup of tea the goods reach 35,
        // above the 30 the 满30减5 activity asks for.
        for (int i = 0; i < 3; i++) {
            Takeout.tap(shop, 0, "鲜牛奶", R.id.add_iv);
        }
        Takeout.tap(shop, 0, "奶茶", R.id.choose_spec_tv);
        // The spec choice is a list AlertDialog, so clickOnItem picks size 1 directly without
        // laying the dialog out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shop.findViewById(R.id.shopcar_jiesuan_tv).performClick();
        CommitOrderDdAct act = screens.next(shop);
        // The coupon count shows only after the coupon query answers, so waiting for it means the
        // totals are computed: 35 + 1 packing − 5 = ￥31.
        Screens.await(act, () -> "2张可用".equals(Youxuan.text(act, R.id.couponTv)));
        return act;
    }

    private JSONObject lastOrder() {
        // The newest wmOrders entry is the one this checkout created.
        return backend.server.data.getJSONArray("wmOrders").getJSONObject(backend.server.data.getJSONArray("wmOrders").size() - 1);
    }

    @Test
    public void ordersForPickupWithACouponAndAnExchangedShopRedPacketThenPays() throws Exception {
        CommitOrderDdAct act = order();
        assertEquals(Arrays.asList("幸福路8号", "下单后约15分钟可取", "￥1", "满30减5  -￥5", "去兑换", "￥31"), Arrays.asList(Youxuan.text(act, R.id.shop_address_tv),
                Youxuan.text(act, R.id.ziti_time_tv), Youxuan.text(act, R.id.food_pack_price), Backend.texts(act.findViewById(R.id.activity_list_rv)).get(0),
                Youxuan.text(act, R.id.shop_couponTv), Youxuan.text(act, R.id.total_price_tv)));

        act.findViewById(R.id.useCouponLayout).performClick();
        // The coupon list is child 0 of the dialog's content; it offers three coupons while the
        // screen says two are usable.
        ViewGroup coupons = (ViewGroup) Takeout.dialog().getChildAt(0);
        assertEquals(3, coupons.getChildCount());
        // Tapping 外卖大额券 must leave the dialog open, so that coupon is not taken.
        Screens.row(coupons, "外卖大额券").findViewById(R.id.check_iv).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Choosing 外卖满减券 takes 3 off: 31 − 3 = ￥28.
        Screens.row(coupons, "外卖满减券").findViewById(R.id.check_iv).performClick();
        Screens.show(act);
        assertEquals(Arrays.asList("-￥3", "￥28"), Arrays.asList(Youxuan.text(act, R.id.couponTv), Youxuan.text(act, R.id.total_price_tv)));

        act.findViewById(R.id.shopCouponLayout).performClick();
        // The 兑换 row of the shop red-packet dialog offers the exchange; its touse_tv opens a
        // confirm dialog.
        Screens.row((ViewGroup) Takeout.dialog().getChildAt(0), "兑换").findViewById(R.id.touse_tv).performClick();
        assertEquals("将一张5元会员红包券兑换为8元店铺红包券", Youxuan.text(Takeout.dialog(), R.id.tv_desc));
        Screens.clickInDialog(R.id.sure_tv);
        // The exchange goes through the server, so the new shop coupon is awaited. Then the total
        // is 28 − 8 = ￥20, the discount is 5 + 3 + 8 = ￥16, and the member coupon spent on the
        // exchange has status 3.
        Screens.await(act, () -> "-￥8".equals(Youxuan.text(act, R.id.shop_couponTv)));
        assertEquals(Arrays.asList("兑换成功", "￥20", "-￥16", "3"), Arrays.asList(ShadowToast.getTextOfLatestToast(), Youxuan.text(act, R.id.total_price_tv),
                Youxuan.text(act, R.id.youhui_price_tv), backend.server.data.getJSONArray("users").getJSONObject(1).getJSONArray("coupons").getJSONObject(0).getString("status")));

        ((EditText) act.findViewById(R.id.edit_phone_et)).setText("13800000002");
        ((CheckBox) act.findViewById(R.id.checkbox)).setChecked(true);
        // Payment fails until paymentSucceeds is set, yet the order is already placed: total 20,
        // status 1. WG2's stock has been taken, with its discounted stock down to 0.
        act.findViewById(R.id.pay_tv).performClick();
        Screens.await(act, () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("20", "1", "17", "0"), Arrays.asList(lastOrder().getString("totalAmount"), lastOrder().getString("orderStatus"),
                backend.server.rows("wmGoods", "goodsId", "WG2").getJSONObject(0).getString("qty"),
                backend.server.rows("wmGoods", "goodsId", "WG2").getJSONObject(0).getString("discountStock")));

        // Paying again reuses the placed order: the count stays 1, its status turns 2, and the
        // screen closes and starts WPaySuccessAct.
        backend.server.paymentSucceeds = true;
        act.findViewById(R.id.pay_tv).performClick();
        Screens.await(act, act::isFinishing);
        assertEquals(WPaySuccessAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, backend.server.data.getJSONArray("wmOrders").size());
        assertEquals("2", lastOrder().getString("orderStatus"));
    }

    @Test
    public void asksForAPhoneAndTheAgreementAndRefusesAPriceThatChanged() throws Exception {
        CommitOrderDdAct act = order();
        // The checks run in order: phone, then agreement, then the server's price check. Each
        // failing check stops the payment with its own toast.
        act.findViewById(R.id.pay_tv).performClick();
        assertEquals("请填写正确的预留手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.edit_phone_et)).setText("13800000002");
        act.findViewById(R.id.pay_tv).performClick();
        assertEquals("请先同意《到店自取服务协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) act.findViewById(R.id.checkbox)).setChecked(true);
        // Changing WG2's price on the server after the checkout loaded makes the server refuse the
        // order, so no wmOrders entry is made.
        backend.server.rows("wmGoods", "goodsId", "WG2").getJSONObject(0).put("price", "9");
        act.findViewById(R.id.pay_tv).performClick();
        Screens.await(act, () -> "商品价格发生变化，请重新下单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.server.data.getJSONArray("wmOrders").size());
    }

    @Test
    public void paysNothingWhileTheTotalIsNotComputed() throws Exception {
        // Every coupon query now fails with a business error, so the checkout never computes a
        // total.
        backend.server.on("coupon", "queryOrderCoupons", request -> {
            throw new PlatformServer.Failure("1", "券查询失败");
        });
        Backend.signIn("u2");
        MarketAct shop = Takeout.open(screens);
        Takeout.tap(shop, 0, "鲜牛奶", R.id.add_iv);
        shop.findViewById(R.id.shopcar_jiesuan_tv).performClick();
        CommitOrderDdAct act = screens.next(shop);
        Screens.await(act, () -> "券查询失败".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) act.findViewById(R.id.edit_phone_et)).setText("13800000002");
        ((CheckBox) act.findViewById(R.id.checkbox)).setChecked(true);
        // Phone and agreement are fine, but the payment is still refused because no total is
        // known.
        act.findViewById(R.id.pay_tv).performClick();
        assertEquals("订单金额未算出，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCouponRowOnceShowingTheShopRedPacketOfferShowsItsOwnState() throws Exception {
        CommitOrderDdAct act = order();
        act.findViewById(R.id.shopCouponLayout).performClick();
        RecyclerView offers = (RecyclerView) Takeout.dialog().getChildAt(0);
        // Keeps a view holder bound by the shop red-packet dialog, where its row shows the 兑换
        // offer.
        RecyclerView.ViewHolder row = offers.getChildViewHolder(Screens.row(offers, "兑换"));
        // Binding that same holder to coupon 0 of the coupon dialog mirrors RecyclerView reusing a
        // row. The checks require the row to lose the offer's look: check icon shown, exchange
        // button gone, date colour not white.
        act.findViewById(R.id.useCouponLayout).performClick();
        ((RecyclerView) Takeout.dialog().getChildAt(0)).getAdapter().onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.check_iv).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.touse_tv).getVisibility());
        assertNotEquals(Color.WHITE, ((TextView) row.itemView.findViewById(R.id.coupon_date_tv)).getCurrentTextColor());
    }
}
