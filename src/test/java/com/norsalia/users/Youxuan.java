package com.norsalia.users;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.beans.YxGoodsSaveBean;

import backend.PlatformServer;

/**
 * 幸福优选 from the start: its entry on MainTabAct, its cart lines, the stand-in's goods and orders.
 */
public class Youxuan {

    /** The start, then 幸福优选. */
    public static ShequYouXuanAct open(Screens screens, boolean signedIn) throws Exception {
        MainTabAct main = screens.start(signedIn);
        Screens.text(main.findViewById(R.id.home_ll), "幸福优选").performClick();
        return screens.next(main);
    }

    /** A line in the local cart, priced as the stand-in sells the goods. */
    public static void cartLine(PlatformServer server, String goodsId, int num) {
        JSONObject goods = goods(server, goodsId);
        YxGoodsSaveBean bean = new YxGoodsSaveBean();
        bean.setGoodsId(goodsId);
        bean.setNum(String.valueOf(num));
        // The cart line takes the seckill price only when isSeckill is "1"; otherwise it takes the
        // regular price.
        bean.setGoodsPirce("1".equals(goods.getString("isSeckill")) ? goods.getString("seckillPrice") : goods.getString("price"));
        bean.setGoodsOriginalPrice(goods.getString("originalPrice"));
        bean.setGoodsType(0);
        MainTabAct.dbTools.insertYouxuanCartData(bean);
    }

    public static JSONObject goods(PlatformServer server, String goodsId) {
        // Takes the first matching row and throws when none matches.
        return server.rows("yxGoods", "goodsId", goodsId).getJSONObject(0);
    }

    public static JSONObject order(PlatformServer server, String orderId) {
        return server.rows("yxOrders", "orderId", orderId).getJSONObject(0);
    }

    /** The newest order on the stand-in. */
    public static JSONObject lastOrder(PlatformServer server) {
        // The last entry of yxOrders, so "newest" means last added, not latest addTime.
        return server.data.getJSONArray("yxOrders").getJSONObject(server.data.getJSONArray("yxOrders").size() - 1);
    }

    /** An order of the test user on the stand-in, waiting to be paid, the newest of all. */
    public static JSONObject unpaidOrder(PlatformServer server, String orderId) {
        // Built from YX1002, so the order keeps that order's other fields; id, code, status and
        // times are replaced.
        JSONObject order = (JSONObject) order(server, "YX1002").clone();
        order.put("orderId", orderId);
        order.put("orderCode", "YX20261205" + orderId);
        order.put("orderStatus", "1");
        // The seconds digit is the list size mod 10, so orders added one after another get
        // different times. With 7 orders the time ends in ":07", and the digit repeats after ten
        // more.
        order.put("addTime", "2026-12-05 12:00:0" + server.data.getJSONArray("yxOrders").size() % 10);
        order.put("addMillis", System.currentTimeMillis());
        // Added last, so lastOrder returns it.
        server.data.getJSONArray("yxOrders").add(order);
        return order;
    }

    /** The orders tab of 幸福优选, on the page of this filter (0 全部 ... 3 待评价), once loaded. */
    public static View ordersPage(ShequYouXuanAct act, int page) throws Exception {
        act.findViewById(R.id.radio_order).performClick();
        Screens.show(act);
        ((ViewGroup) act.findViewById(R.id.order_tab)).getChildAt(page).performClick();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) act.findViewById(R.id.orders_vp);
        Screens.show(act);
        // Takes the list from the fragment behind this page once the pager has shown it.
        View list = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rv);
        // Stops waiting once rows arrive or the list is hidden, since a filter without orders may
        // hide the list rather than fill it.
        Screens.await(act, () -> ((ViewGroup) list).getChildCount() > 0 || list.getVisibility() != View.VISIBLE);
        return list;
    }

    /** The view with this id inside the list row showing the text. */
    public static View inRow(View list, String text, int id) {
        return Screens.row((ViewGroup) list, text).findViewById(id);
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
