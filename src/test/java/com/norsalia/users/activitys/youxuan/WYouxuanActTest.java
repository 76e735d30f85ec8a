/*
 * Runs the community-shop screens from the shop page to a placed delivery order against the
 * backend rule. The shop loads its type list on the left and goods on the right; buying writes
 * lines to the local database, read back here with the argument 1, which the cart panel, the
 * search page and checkout all share. Checkout opens WYouxuanCommitAct, which prices the lines,
 * adds freight and places the order. Other tests cover a shop without types, an unknown shop, a
 * pricing failure that blocks payment, and the binding of a sold-out row.
 */
package com.norsalia.users.activitys.youxuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.umeng.socialize.ShareAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class WYouxuanActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    @Test
    public void shopListsItsTypesAndGoodsKeepsItsCartAndOrdersToTheDoor() throws Exception {
        screens.start(true);
        WYouxuanAct shop = openShop("S1");
        View goods = shop.findViewById(R.id.right_rv);
        // The goods list fills after the shop answers; waiting on a known row keeps the count
        // below from reading an empty list.
        Screens.await(shop, () -> Screens.text(goods, "山东富士苹果 约500g") != null);
        assertEquals("幸福生鲜店", Youxuan.text(shop, R.id.shop_name_tv));
        assertEquals(Arrays.asList("热销", "水果", "蔬菜粮油"), Backend.texts(shop.findViewById(R.id.left_rv)));
        assertEquals(2, ((ViewGroup) goods).getChildCount());

        Youxuan.inRow(goods, "砂糖橘 约500g", R.id.buy_btn).performClick();
        Screens.show(shop);
        assertEquals("1", Youxuan.text(shop, R.id.shopcar_icon_number_tv));
        // One 砂糖橘 gives the badge 1 and a total of ￥3.9.
        assertEquals("￥3.9", Youxuan.text(shop, R.id.total_tv));
        shop.findViewById(R.id.shopcar_icon_layout).performClick();
        Screens.show(shop);
        View cart = shop.findViewById(R.id.shopcar_list_rv);
        Youxuan.inRow(cart, "砂糖橘", R.id.shopcar_item_add).performClick();
        Screens.show(shop);
        assertEquals("2", Youxuan.text(Screens.row((ViewGroup) cart, "砂糖橘"), R.id.number_tv));
        // The database line for G4 under 1 follows the cart panel to 2, and nothing is stored for
        // it under 0.
        assertEquals("2", MainTabAct.dbTools.getYxGoodsByGoodsId("G4", 1).getNum());
        assertNull(MainTabAct.dbTools.getYxGoodsByGoodsId("G4", 0));
        shop.findViewById(R.id.shopcar_list_clear_tv).performClick();
        Screens.show(shop);
        // Clearing hides the cart panel and removes every line stored under 1.
        assertEquals(View.GONE, shop.findViewById(R.id.shopcar_list_background_layout).getVisibility());
        assertEquals(0, MainTabAct.dbTools.getYxGoodsList(1).size());

        shop.findViewById(R.id.search_top_et).performClick();
        ((EditText) shop.findViewById(R.id.search_et)).setText("梨");
        shop.findViewById(R.id.search_tv).performClick();
        Screens.show(shop);
        View found = shop.findViewById(R.id.goods_rv);
        // The keyword 梨 matches a single goods row.
        assertEquals(1, ((ViewGroup) found).getChildCount());
        Youxuan.inRow(found, "库尔勒香梨 约500g", R.id.buy_btn).performClick();
        // Leaving the search keeps the pear in the cart, and it is the only line sent to checkout.
        shop.findViewById(R.id.search_back_iv).performClick();
        shop.findViewById(R.id.shopcar_jiesuan_tv).performClick();

        WYouxuanCommitAct commit = screens.next(shop);
        // Worked total: the pear alone with the ￥5 freight comes to ￥11.5, so the goods part is
        // 6.5; the address must also have loaded.
        Screens.await(commit, () -> "￥11.5".equals(Youxuan.text(commit, R.id.total_price_tv))
                && "幸福路1号3幢201".equals(Youxuan.text(commit, R.id.address_tv)));
        assertEquals("￥5", Youxuan.text(commit, R.id.freight_tv));
        commit.findViewById(R.id.pay_tv).performClick();
        Screens.await(commit, commit::isFinishing);
        JSONObject order = Youxuan.lastOrder(backend.server);
        // The placed order carries dispatchMode 1, the total with two decimals (11.50), the
        // address shown and the shop id.
        assertEquals(Arrays.asList("1", "11.50", "幸福路1号3幢201", "S1"), Arrays.asList(order.getString("dispatchMode"),
                order.getString("totalAmount"), order.getString("cneeAddress"), order.getString("shopId")));
        assertEquals(YouxuanPayAct.class.getName(), org.robolectric.Shadows.shadowOf(commit).getNextStartedActivity().getComponent().getClassName());
        // Placing the order empties the local cart under 1 again.
        assertEquals(0, MainTabAct.dbTools.getYxGoodsList(1).size());
    }

    @Test
    public void aShopWithoutTypesShowsNoGoodsAndShareWaitsForTheShop() throws Exception {
        screens.start(true);
        // Clearing the fixture's typeList leaves the shop with no types to load goods for.
        backend.server.rows("yxShops", "shopId", "S1").getJSONObject(0).getJSONArray("typeList").clear();
        WYouxuanAct shop = openShop("S1");
        Screens.await(shop, () -> "幸福生鲜店".equals(Youxuan.text(shop, R.id.shop_name_tv)));
        // Zero goods rows even once the shop name has loaded.
        assertEquals(0, ((ViewGroup) shop.findViewById(R.id.right_rv)).getChildCount());

        WYouxuanAct missing = openShop("S9");
        // An unknown shop id gets a toast and no shop data.
        Screens.await(missing, () -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        missing.findViewById(R.id.share_iv).performClick();
        // With no shop loaded, tapping share makes no share.
        assertTrue(ShareAction.shared.isEmpty());
    }

    @Test
    public void theOrderToTheDoorWaitsForTheGoodsToBePriced() throws Exception {
        screens.start(true);
        // Every cart-pricing call fails, so the commit screen never gets an amount.
        backend.server.on("goods", "checkYXCartGoods", request -> {
            throw new PlatformServer.Failure("1", "商品查询失败");
        });
        YxGoodsSaveBean line = new YxGoodsSaveBean();
        line.setGoodsId("G4");
        line.setNum("1");
        // Opened directly with one G4 line and freight 5, the extras the shop page sends.
        WYouxuanCommitAct commit = screens.open(WYouxuanCommitAct.class, new Intent(RuntimeEnvironment.getApplication(), WYouxuanCommitAct.class)
                .putExtra("shopId", "S1").putExtra("freight", "5").putExtra("yxGoodsBeen", new ArrayList<>(Arrays.asList(line))));
        Screens.await(commit, () -> "幸福路1号3幢201".equals(Youxuan.text(commit, R.id.address_tv)));
        // The order count is taken before paying so the check below proves no order was added.
        int orders = backend.server.data.getJSONArray("yxOrders").size();
        commit.findViewById(R.id.pay_tv).performClick();
        assertEquals("订单金额未算出，请稍后再试", ShadowToast.getTextOfLatestToast());
        Screens.show(commit);
        // The refused payment leaves yxOrders the same size.
        assertEquals(orders, backend.server.data.getJSONArray("yxOrders").size());
    }

    @Test
    public void aSoldOutRowShowsNoPurchaseLimit() throws Exception {
        screens.start(true);
        WYouxuanAct shop = openShop("S1");
        RecyclerView goods = (RecyclerView) shop.findViewById(R.id.right_rv);
        Screens.await(shop, () -> Screens.text(goods, "砂糖橘 约500g") != null);
        // Switching to 蔬菜粮油 loads that type's goods into the same right-hand list.
        Screens.row((ViewGroup) shop.findViewById(R.id.left_rv), "蔬菜粮油").performClick();
        Screens.await(shop, () -> Screens.text(goods, "东北大米 5kg") != null);
        RecyclerView.ViewHolder rice = goods.getChildViewHolder(Screens.row(goods, "东北大米 5kg"));
        // Rebinds the holder now showing 东北大米 to position 1, which the check expects to be 菠菜,
        // sold out; binding a sold-out row must hide limit_tv even on a holder already bound to
        // another row.
        goods.getAdapter().onBindViewHolder(rice, 1);
        assertEquals(Arrays.asList("菠菜 约400g", "已售罄"), Arrays.asList(Youxuan.text(rice.itemView, R.id.goodsname_tv), Youxuan.text(rice.itemView, R.id.buy_btn)));
        assertEquals(View.GONE, rice.itemView.findViewById(R.id.limit_tv).getVisibility());
    }

    /** The 幸福优选 shop, as the host opens it with its id. */
    private WYouxuanAct openShop(String shopId) {
        return screens.open(WYouxuanAct.class, new Intent(RuntimeEnvironment.getApplication(), WYouxuanAct.class).putExtra("shopId", shopId));
    }
}
