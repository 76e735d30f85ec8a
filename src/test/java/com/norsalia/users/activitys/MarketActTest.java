/*
 * Exercises the takeout shop screen against the Backend rule's server, opened through
 * Takeout.open, and checks what the cart computes as goods are tapped on the type pages. Taps go
 * through Takeout.tap with a page index and a goods name, and Screens.show is called after dialog,
 * search or detail actions so new rows are laid out before they are read. The tests cover discount
 * tiers, the packaging fee, spec choice, pre-sale, sold-out, stock and minimum-order limits,
 * group-buy links, search, and distance text that does not depend on the locale.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Takeout;
import com.norsalia.users.Youxuan;
import com.norsalia.users.beans.GoodsBean;
import com.umeng.socialize.ShareAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import backend.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class MarketActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    @Test
    public void shopShowsItsTypesAndGoodsAndTheCartGoesToTheOrder() throws Exception {
        MarketAct act = Takeout.open(screens);
        assertEquals("邻家便利超市", Youxuan.text(act, R.id.shop_name_tv));
        assertEquals(Arrays.asList("热销", "饮品", "零食"), Backend.texts(act.findViewById(R.id.tab_layout)));
        assertEquals(Arrays.asList("满30减5", "满50减10"), Backend.texts(act.findViewById(R.id.youhui_ll)));
        // Page 0 is the first type tab, and it lists two goods.
        assertEquals(2, Takeout.page(act, 0).getChildCount());

        for (int i = 0; i < 3; i++) {
            // The third tap passes the two-portion discounted limit, hence the toast. The
            // recommend list shows milk at ¥6 with an original ¥8, so the cart pays 6 + 6 + 8 =
            // ¥20 against 3 × 8 = ¥24 undiscounted.
            Takeout.tap(act, 0, "鲜牛奶", R.id.add_iv);
        }
        assertEquals("超出2份后，将以原价购买。", ShadowToast.getTextOfLatestToast());
        assertEquals("3", Youxuan.text(act, R.id.shopcar_icon_number_tv));
        assertEquals("￥20", Youxuan.text(act, R.id.shopcar_jiesuan_money_tv));
        assertEquals("￥24", Youxuan.text(act, R.id.shopcar_jiesuan_money_no_discount_tv));
        // The first tier takes 5 off at 30, so the gap shown is 30 − 20 = ¥10.
        assertEquals("再买￥10可减￥5", Youxuan.text(act, R.id.discountTipTvOne));

        Takeout.tap(act, 0, "奶茶", R.id.choose_spec_tv);
        // Item 1 of the spec dialog adds the large cup as its own line, and the cart text is read
        // only after Screens.show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Screens.show(act);
        assertEquals("￥35", Youxuan.text(act, R.id.shopcar_jiesuan_money_tv));
        // The first tier is now reached, and the tip points at the 50 tier: 50 − 35 = ¥15.
        assertEquals("已减￥5，再买￥15可减￥10", Youxuan.text(act, R.id.discountTipTvOne));
        assertEquals("另需包装费￥1", Youxuan.text(act, R.id.shopcar_jiesuan_dispatch_fee_tv));
        // The milk line shows its count of 3 on page 1 as well, so counts are kept per goods and
        // not per page.
        assertEquals("3", Youxuan.text(Screens.row(Takeout.page(act, 1), "鲜牛奶"), R.id.goods_number_tv));

        act.findViewById(R.id.shopcar_jiesuan_tv).performClick();
        // Checkout hands the cart over as a serializable "goodsList", one GoodsBean per line in
        // the order added, with the chosen spec in its description.
        Intent order = shadowOf(act).getNextStartedActivity();
        assertEquals(CommitOrderDdAct.class.getName(), order.getComponent().getClassName());
        ArrayList<?> lines = (ArrayList<?>) order.getSerializableExtra("goodsList");
        assertEquals(Arrays.asList("鲜牛奶3", "奶茶（大杯）1"), Arrays.asList(((GoodsBean) lines.get(0)).getName() + ((GoodsBean) lines.get(0)).getCount(),
                ((GoodsBean) lines.get(1)).getName() + ((GoodsBean) lines.get(1)).getDescription() + ((GoodsBean) lines.get(1)).getCount()));
    }

    @Test
    public void preSaleSoldOutStockAndMinimumPurchaseRules() throws Exception {
        MarketAct act = Takeout.open(screens);
        // An empty cart is refused before any order screen starts.
        act.findViewById(R.id.shopcar_jiesuan_tv).performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        // Pre-sale goods tapped outside their sale window are not added, so the cart badge stays
        // hidden.
        Takeout.tap(act, 2, "月饼礼盒", R.id.add_iv);
        assertEquals("每周六、日10:00-18:00可买", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, act.findViewById(R.id.shopcar_icon_number_tv).getVisibility());
        View soldOut = Screens.row(Takeout.page(act, 1), "冰淇淋");
        assertEquals("已售罄", Youxuan.text(soldOut, R.id.sellOutTv));
        // A sold-out row hides its quantity controls but keeps their space, using INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, soldOut.findViewById(R.id.goods_number_layout).getVisibility());

        // These biscuits have a minimum order of two, so the first tap adds two at once. Stock
        // allows three, so the fourth unit is refused with a stock toast and the count stays at 3.
        Takeout.tap(act, 2, "手工饼干", R.id.add_iv);
        assertEquals("2", Youxuan.text(act, R.id.shopcar_icon_number_tv));
        Takeout.tap(act, 2, "手工饼干", R.id.add_iv);
        Takeout.tap(act, 2, "手工饼干", R.id.add_iv);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("3", Youxuan.text(act, R.id.shopcar_icon_number_tv));
        // Minus goes from 3 to 2, and then, below the minimum, straight to 0. That empties the
        // cart, hides the badge and sets the total to ¥0.
        Takeout.tap(act, 2, "手工饼干", R.id.minus_iv);
        Takeout.tap(act, 2, "手工饼干", R.id.minus_iv);
        assertEquals(View.GONE, act.findViewById(R.id.shopcar_icon_number_tv).getVisibility());
        assertEquals("￥0", Youxuan.text(act, R.id.shopcar_jiesuan_money_tv));
        // No row on page 2 still shows a count of "2".
        assertNull(Screens.text(Takeout.page(act, 2), "2"));
    }

    @Test
    public void leadsToItsPintuanGoodsAndFindsAndRecommendsGoods() throws Exception {
        MarketAct act = Takeout.open(screens);
        android.view.ViewGroup pintuan = (android.view.ViewGroup) act.findViewById(R.id.pintuan_rv);
        // The group-buy row texts are checked in order, including the formatted distance. Clicking
        // the row opens its detail screen with the goods id.
        assertEquals(Arrays.asList("分享赚2元", "五常大米10斤", "精选", "到店自取", "3人拼", " · 已拼36件", "1.5km", "39.9", "￥59.9"), Backend.texts(pintuan));
        pintuan.getChildAt(0).performClick();
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(com.norsalia.users.fragments.pintuan.PintuanGoodsDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("PG1", detail.getStringExtra("goodsId"));

        act.findViewById(R.id.search_iv).performClick();
        Screens.show(act);
        // Opening search first shows the recommended goods, each with its price and original
        // price.
        assertEquals(Arrays.asList("鲜牛奶", "￥6", "￥8", "奶茶", "￥12"), Backend.texts(act.findViewById(R.id.tuijian_rv)));
        ((android.widget.EditText) act.findViewById(R.id.search_et)).setText("奶");
        act.findViewById(R.id.search_tv).performClick();
        Screens.show(act);
        android.view.ViewGroup found = (android.view.ViewGroup) act.findViewById(R.id.goods_rv);
        // The one-character query matches two goods.
        assertEquals(2, found.getChildCount());
        Screens.row(found, "鲜牛奶").findViewById(R.id.add_iv).performClick();
        Screens.show(act);
        // Adding from a search result updates the same cart badge the shop pages use.
        assertEquals("1", Youxuan.text(act, R.id.shopcar_icon_number_tv));
        ((View) Screens.text(act.findViewById(R.id.tuijian_rv), "奶茶").getParent()).performClick();
        Screens.show(act);
        assertEquals(Arrays.asList("奶茶", "月售150", "￥12"), Arrays.asList(Youxuan.text(act, R.id.detail_name_tv),
                Youxuan.text(act, R.id.detail_sale_tv), Youxuan.text(act, R.id.detail_price_tv)));
    }

    @Test
    public void shareDoesNothingWithoutTheShopInfo() throws Exception {
        // The shop info request fails with a server error code, so the screen never gets any shop
        // data.
        backend.server.on("shop", "queryWaimaiShopInfo", request -> {
            throw new PlatformServer.Failure("1", "店铺不存在");
        });
        MarketAct act = screens.open(MarketAct.class, new Intent().putExtra("shopId", "W1"));
        // Waits for the error toast, so the failure has been handled before sharing is tried.
        Screens.await(act, () -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        act.findViewById(R.id.share_iv).performClick();
        // With no shop info, the share button sends nothing.
        assertTrue(ShareAction.shared.isEmpty());
    }

    @Test
    public void aReusedRowStillShowsTheMinimumOrder() throws Exception {
        // Sets limitedNumber 5 on the wmGoods row with id WG4 before the shop loads.
        backend.server.rows("wmGoods", "goodsId", "WG4").getJSONObject(0).put("limitedNumber", 5);
        MarketAct act = Takeout.open(screens);
        RecyclerView snacks = (RecyclerView) Takeout.page(act, 2);
        RecyclerView.ViewHolder row = snacks.getChildViewHolder(Screens.row(snacks, "手工饼干"));
        // Binding the biscuits' holder to position 0 and then back to position 1 mimics recycling.
        // The label must be rebuilt from the goods at that position, which brings back the
        // two-portion minimum.
        snacks.getAdapter().onBindViewHolder(row, 0);
        snacks.getAdapter().onBindViewHolder(row, 1);
        assertTrue(Backend.texts(row.itemView).contains("2份起购"));
    }

    @Test
    public void pintuanDistanceShowsUnderACommaLocale() throws Exception {
        MarketAct act = Takeout.open(screens);
        Locale locale = Locale.getDefault();
        // Under a locale that writes decimals with a comma, the distance must still be written
        // with a point, so it is not formatted with the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            RecyclerView pintuan = (RecyclerView) act.findViewById(R.id.pintuan_rv);
            // Rebinding forces the rows to be formatted again under the new default locale.
            pintuan.getAdapter().notifyDataSetChanged();
            Screens.show(act);
            assertTrue(Backend.texts(pintuan).contains("1.5km"));
        } finally {
            // The locale is restored in finally, so a failed assertion cannot leave the comma
            // locale in place for later tests.
            Locale.setDefault(locale);
        }
    }
}
