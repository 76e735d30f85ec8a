/*
 * Covers the community-shop checkout, YouXuanCommitOrderAct, from a cart or a single 立即购买 line to
 * a placed pickup order. The screen gets its lines as the serializable yxGoodsBeen list, has the
 * backend price them and fetches a pickup point. Paying needs a point, a pickup person and a
 * computed amount before the confirm dialog appears. A placed order empties the local cart, keeps
 * the pickup name and opens YouxuanPayAct. Other tests check a point chosen on the home screen, a
 * missing answer, and a comma-decimal locale.
 */
package com.norsalia.users.activitys.youxuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.SearchShopAct;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.fragments.youxuan.YouxuanCartFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class YouXuanCommitOrderActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    /** From the cart with these lines to 去结算. */
    private YouXuanCommitOrderAct orderFromCart(ShequYouXuanAct act) throws Exception {
        // Tapping the cart tab shows the cart fragment, found by its class name as tag.
        act.findViewById(R.id.radio_shopcar).performClick();
        View cart = act.getSupportFragmentManager().findFragmentByTag(YouxuanCartFragment.class.getName()).getView();
        // Cart rows come from the backend, so 去结算 is tapped only after one shows.
        Screens.await(act, () -> ((ViewGroup) cart.findViewById(R.id.goods_rv)).getChildCount() > 0);
        cart.findViewById(R.id.xd_tv).performClick();
        YouXuanCommitOrderAct order = screens.next(act);
        // The screen is returned once it lists goods, which is before it has been priced or given
        // a point.
        Screens.await(order, () -> ((ViewGroup) order.findViewById(R.id.goods_list_rv)).getChildCount() > 0);
        return order;
    }

    @Test
    public void orderShowsPickupAndTotalsAndSubmittingCreatesItEmptiesTheCartAndOpensPayment() throws Exception {
        screens.start(true);
        // Two G1 and one G4 in the server cart make three items in all.
        Youxuan.cartLine(backend.server, "G1", 2);
        Youxuan.cartLine(backend.server, "G4", 1);
        ShequYouXuanAct act = Youxuan.open(screens, true);
        YouXuanCommitOrderAct order = orderFromCart(act);
        Screens.await(order, () -> "幸福小区自提点".equals(Youxuan.text(order, R.id.pick_place_tv)));
        assertEquals("幸福路1号", Youxuan.text(order, R.id.pick_address_tv));
        assertEquals("明日10:00后可自提", Youxuan.text(order, R.id.pick_time_tv));
        // 共3件 is 2 + 1.
        assertEquals("共3件", Youxuan.text(order, R.id.good_num_tv));
        assertEquals("共2件", Youxuan.text(Screens.row((ViewGroup) order.findViewById(R.id.goods_list_rv), "山东富士苹果"), R.id.num_tv));
        assertEquals("￥32.6", Youxuan.text(order, R.id.good_total_price));
        assertEquals("-￥8.9", Youxuan.text(order, R.id.discount_price));
        // Worked total: goods ￥32.6 less the ￥8.9 discount is ￥23.7, which is sent below as 23.70.
        assertEquals("￥23.7", Youxuan.text(order, R.id.total_price_tv));

        order.findViewById(R.id.pay_tv).performClick();
        // With no pickup person saved, paying stops here with a toast.
        assertEquals("请填写提货人信息!", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.edit_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name_et)).setText("李四");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.phone_et)).setText("13700000000");
        Screens.clickInDialog(R.id.finish_btn);
        // The dialog's name and phone are shown joined by a comma.
        assertEquals("李四,13700000000", Youxuan.text(order, R.id.pick_name_tv));
        order.findViewById(R.id.remarks_tv).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.remark_et)).setText("放门口");
        Screens.clickInDialog(R.id.finish_btn);
        order.findViewById(R.id.pay_tv).performClick();
        // The second pay tap, now with a person, opens the confirm dialog, where 350 m shows in
        // metres with one decimal.
        assertEquals("350.0m", Youxuan.text(ShadowDialog.getLatestDialog().findViewById(R.id.distance_tv), R.id.distance_tv));
        Screens.clickInDialog(R.id.finish_btn);
        // finish_btn in the confirm dialog places the order, and the screen finishes once it has.
        Screens.await(order, order::isFinishing);

        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(YouxuanPayAct.class.getName(), pay.getComponent().getClassName());
        JSONObject created = Youxuan.lastOrder(backend.server);
        assertEquals(created.getString("orderId"), pay.getStringExtra("orderId"));
        assertEquals("1", created.getString("orderStatus"));
        assertEquals("P1", created.getString("pickupPointId"));
        assertEquals("23.70", created.getString("totalAmount"));
        assertEquals("李四", created.getString("cneeName"));
        assertEquals("放门口", created.getString("serviceRemark"));
        // The first order line carries the two apples.
        assertEquals("2", created.getJSONArray("goodsList").getJSONObject(0).getString("quantity"));
        assertEquals("48", Youxuan.goods(backend.server, "G1").getString("qty"));
        // The local cart read with 0 is empty after ordering, and the pickup name is kept in
        // preferences for the next order.
        assertEquals(0, MainTabAct.dbTools.getYxGoodsList(0).size());
        assertEquals("李四", SPreUtils.getParam(RuntimeEnvironment.getApplication(), "pickname", ""));

        // 购物车已清空：再结算只有之后加的
        act.findViewById(R.id.radio_main).performClick();
        Screens.show(act);
        // The home cart bar is hidden because the cart is empty.
        assertEquals(View.GONE, act.findViewById(R.id.shopcar_ll).getVisibility());
        Screens.await(act, () -> Youxuan.inRow(act.findViewById(R.id.recommend_rv), "山东富士苹果 约500g", R.id.buy_btn).getVisibility() == View.VISIBLE);
        Youxuan.inRow(act.findViewById(R.id.recommend_rv), "山东富士苹果 约500g", R.id.buy_btn).performClick();
        act.findViewById(R.id.commit_tv).performClick();
        // Only the apple added after the order goes out, as one G1 line of 1, showing the earlier
        // lines are gone.
        ArrayList<?> lines = (ArrayList<?>) shadowOf(act).getNextStartedActivity().getSerializableExtra("yxGoodsBeen");
        assertEquals(1, lines.size());
        assertEquals("G1 1", ((YxGoodsSaveBean) lines.get(0)).getGoodsId() + " " + ((YxGoodsSaveBean) lines.get(0)).getNum());
    }

    @Test
    public void pointChosenOnTheHomeByKeywordIsTheHeadersAndTheOrders() throws Exception {
        ShequYouXuanAct act = Youxuan.open(screens, true);
        // The header shows the default point's address until another is chosen.
        Screens.await(act, () -> "自提点：幸福路1号".equals(Youxuan.text(act, R.id.address_tv)));
        act.findViewById(R.id.change_address_ll).performClick();
        // The change link starts ChangePlaceAct for a result; the test opens it itself with that
        // intent.
        ShadowActivity.IntentForResult change = shadowOf(act).getNextStartedActivityForResult();
        ChangePlaceAct place = screens.open(ChangePlaceAct.class, change.intent);
        Screens.await(place, () -> ((ViewGroup) place.findViewById(R.id.rv)).getChildCount() == 3);
        place.findViewById(R.id.search_ll).performClick();
        SearchShopAct search = screens.next(place);
        ((EditText) search.findViewById(R.id.search_et)).setText("阳光");
        // Typing 阳光 narrows the list to one shop without tapping any search button.
        Screens.await(search, () -> ((ViewGroup) search.findViewById(R.id.rv)).getChildCount() == 1);
        assertEquals("距您：1.2km", Youxuan.text(search.findViewById(R.id.rv), R.id.distance_tv));
        Youxuan.inRow(search.findViewById(R.id.rv), "阳光便利店", R.id.choose_this_tv).performClick();
        Screens.show(search);
        // Choosing from the search finishes both the search and the point list.
        assertEquals(true, search.isFinishing() && place.isFinishing());
        // Robolectric does not pass the result on, so it is handed to the home screen here.
        shadowOf(act).receiveResult(change.intent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        assertEquals("自提点：阳光大道9号", Youxuan.text(act, R.id.address_tv));

        // G5 sits in the server cart and the apple is added from home, so the cart has rows to
        // order.
        Youxuan.cartLine(backend.server, "G5", 1);
        Youxuan.inRow(act.findViewById(R.id.recommend_rv), "山东富士苹果 约500g", R.id.buy_btn).performClick();
        YouXuanCommitOrderAct order = orderFromCart(act);
        // 默认自提点的回答到了也不盖掉选择
        letTheAnswersArrive(order);
        assertEquals("阳光便利店", Youxuan.text(order, R.id.pick_place_tv));
        assertEquals("阳光大道9号", Youxuan.text(order, R.id.pick_address_tv));
    }

    @Test
    public void withoutAPickupPointTheOrderAsksForOneAndTheKeptPickupPersonShows() throws Exception {
        screens.start(true);
        // A saved pickup person fills the pickup line without the dialog.
        SPreUtils.setParam(RuntimeEnvironment.getApplication(), "pickname", "张三");
        SPreUtils.setParam(RuntimeEnvironment.getApplication(), "pickphone", "13800000001");
        // With no pickup points on the backend the order gets none.
        backend.server.data.getJSONArray("yxPickupPoints").clear();
        YouXuanCommitOrderAct order = orderOfOneApple();
        assertEquals("张三,13800000001", Youxuan.text(order, R.id.pick_name_tv));
        order.findViewById(R.id.pay_tv).performClick();
        // Paying stops at the missing point, before any confirm dialog.
        assertEquals("请选择提货地址!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAnswerWithoutPickupInfoLeavesThePointToBeChosen() throws Exception {
        screens.start(true);
        AtomicBoolean answered = new AtomicBoolean();
        // The home query answers with nothing, and answered records that the request arrived.
        backend.server.on("home", "queryYXHomeApp", request -> {
            answered.set(true);
            return null;
        });
        YouXuanCommitOrderAct order = orderOfOneApple();
        Screens.await(order, answered::get);
        letTheAnswersArrive(order);
        // The point stays blank instead of failing, and the goods count still comes from the
        // priced line.
        assertEquals("", Youxuan.text(order, R.id.pick_place_tv));
        assertEquals("共1件", Youxuan.text(order, R.id.good_num_tv));
    }

    @Test
    public void payWaitsForTheGoodsToBePriced() throws Exception {
        screens.start(true);
        SPreUtils.setParam(RuntimeEnvironment.getApplication(), "pickname", "张三");
        // Pricing always fails, so the total never fills.
        backend.server.on("goods", "checkYXCartGoods", request -> {
            throw new PlatformServer.Failure("1", "商品查询失败");
        });
        YouXuanCommitOrderAct order = screens.open(YouXuanCommitOrderAct.class, oneApple());
        // The point loads, so the amount is the only thing missing at pay time.
        Screens.await(order, () -> "幸福小区自提点".equals(Youxuan.text(order, R.id.pick_place_tv)));
        order.findViewById(R.id.pay_tv).performClick();
        assertEquals("订单金额未算出，请稍后再试", ShadowToast.getTextOfLatestToast());
        // No confirm dialog opens while the amount is unknown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void whereTheLocaleWritesDecimalCommasTheOrderStillShowsKmAndSendsItsTotal() throws Exception {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, as 1,2 for 1.2.
        Locale.setDefault(Locale.GERMANY);
        try {
            screens.start(true);
            SPreUtils.setParam(RuntimeEnvironment.getApplication(), "pickname", "张三");
            SPreUtils.setParam(RuntimeEnvironment.getApplication(), "pickphone", "13800000001");
            // Worked distance: 1234 m is 1234 / 1000 = 1.234 km, shown as 1.2km with a dot despite
            // the locale.
            backend.server.data.getJSONArray("yxPickupPoints").getJSONObject(0).put("distance", "1234");
            YouXuanCommitOrderAct order = orderOfOneApple();
            Screens.await(order, () -> "幸福小区自提点".equals(Youxuan.text(order, R.id.pick_place_tv)));
            order.findViewById(R.id.pay_tv).performClick();
            assertEquals("1.2km", Youxuan.text(ShadowDialog.getLatestDialog().findViewById(R.id.distance_tv), R.id.distance_tv));
            Screens.clickInDialog(R.id.finish_btn);
            Screens.await(order, order::isFinishing);
            // The total is sent as 9.90, not 9,90.
            assertEquals("9.90", Youxuan.lastOrder(backend.server).getString("totalAmount"));
        } finally {
            // The default locale is global to the JVM, so it is restored even when an assertion
            // fails.
            Locale.setDefault(locale);
        }
    }

    /** Half a second for answers that change nothing on the screen. */
    private static void letTheAnswersArrive(YouXuanCommitOrderAct order) throws InterruptedException {
        // Showing the screen after each sleep lets an answer that comes in at any point of the
        // wait be handled.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            Screens.show(order);
        }
    }

    /** The order of one 山东富士苹果, as 立即购买 opens it, once priced. */
    private YouXuanCommitOrderAct orderOfOneApple() throws Exception {
        YouXuanCommitOrderAct order = screens.open(YouXuanCommitOrderAct.class, oneApple());
        // One apple costs ￥9.9; that total appearing marks pricing as done.
        Screens.await(order, () -> "￥9.9".equals(Youxuan.text(order, R.id.total_price_tv)));
        return order;
    }

    /**
     * Builds the intent as 立即购买 would, with one G1 line of quantity 1.
     */
    private static Intent oneApple() {
        YxGoodsSaveBean line = new YxGoodsSaveBean();
        line.setGoodsId("G1");
        line.setNum("1");
        ArrayList<YxGoodsSaveBean> lines = new ArrayList<>();
        // ArrayList is Serializable, so putExtra stores the list as a serializable extra under
        // yxGoodsBeen.
        lines.add(line);
        return new Intent(RuntimeEnvironment.getApplication(), YouXuanCommitOrderAct.class).putExtra("yxGoodsBeen", lines);
    }
}
