/*
 * Follows the hot-sale list from the start screen. It shows goods per type, builds a cart from the
 * buy buttons, sends the chosen goods to the order page and hands over to the 幸福优选 cart. The list
 * fills only after network answers, so each step waits or lays out through Screens before reading
 * views.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.beans.YxGoodsSaveBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HotListActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    @Test
    public void hotListShowsGoodsPerTypeTotalsTheCartAndLeadsToTheOrderAndTheCart() throws Exception {
        MainTabAct main = screens.start(true);
        Screens.text(main.findViewById(R.id.home_ll), "热卖榜").performClick();
        HotListAct hot = screens.next(main);
        // The tabs, the list and the apple row must all exist before anything is read, because
        // findViewById can return null before the page has filled.
        Screens.await(hot, () -> ((ViewGroup) hot.findViewById(R.id.tab_layout)).getChildCount() > 0
                && hot.findViewById(R.id.rv) != null && Screens.text(hot.findViewById(R.id.rv), "山东富士苹果 约500g") != null);
        View goods = hot.findViewById(R.id.rv);
        assertEquals(Arrays.asList("全部", "水果", "蔬菜", "粮油"), Backend.texts(hot.findViewById(R.id.tab_layout)));
        assertEquals("山东富士苹果 约500g", Youxuan.text(((ViewGroup) goods).getChildAt(0), R.id.goodsname_tv));
        assertEquals(View.VISIBLE, hot.findViewById(R.id.choose_goods_btn).getVisibility());

        // Each tap is followed by a layout pass, so the bar and the row counts show the new cart.
        Youxuan.inRow(goods, "山东富士苹果 约500g", R.id.buy_btn).performClick();
        Screens.show(hot);
        Youxuan.inRow(goods, "砂糖橘 约500g", R.id.buy_btn).performClick();
        Screens.show(hot);
        assertEquals(View.VISIBLE, hot.findViewById(R.id.add_order_ll).getVisibility());
        // The bar shows the total of the two goods and how much they save against their original
        // prices.
        assertEquals("￥13.8", Youxuan.text(hot, R.id.total_amount_tv));
        assertEquals("已节省：￥6", Youxuan.text(hot, R.id.discount_amount_tv));
        assertEquals("1", Youxuan.text(Screens.row((ViewGroup) goods, "砂糖橘 约500g"), R.id.goods_number_tv));

        hot.findViewById(R.id.pick_order_btn).performClick();
        Intent order = shadowOf(hot).getNextStartedActivity();
        assertEquals(YouXuanCommitOrderAct.class.getName(), order.getComponent().getClassName());
        // The order page gets the cart as a serializable list of YxGoodsSaveBean, one per goods
        // line: two here.
        assertEquals(2, ((ArrayList<YxGoodsSaveBean>) order.getSerializableExtra("yxGoodsBeen")).size());

        // The cart icon closes the hot list and opens 幸福优选 with its cart tab checked, holding the
        // same two lines.
        hot.findViewById(R.id.shopcar_icon_layout).performClick();
        assertTrue(hot.isFinishing());
        ShequYouXuanAct youxuan = screens.next(hot);
        Screens.await(youxuan, () -> ((ViewGroup) youxuan.findViewById(R.id.goods_rv)).getChildCount() == 2);
        assertTrue(((RadioButton) youxuan.findViewById(R.id.radio_shopcar)).isChecked());
        assertEquals("已选2件", Youxuan.text(youxuan.findViewById(R.id.root_ll), R.id.goods_num_tv));
    }
}
