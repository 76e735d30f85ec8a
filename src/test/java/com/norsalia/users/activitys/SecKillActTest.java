/*
 * Reaches the seckill screen from the home by tapping its 限时秒杀 entry and checks how sessions sell
 * into the cart. The Backend rule supplies two sessions, which show up as tabs; only the first is
 * running, and its goods carry a daily cap of three. Purchases land in the local cart store
 * reached through MainTabAct.dbTools, and the cart bar and the order intent are checked against
 * that store. The second test edits the first session in the server data before opening, so that
 * an ended session still sells its goods as ordinary cart items.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecKillActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    @Test
    public void sessionsShowTheirGoodsAndOnlyTheRunningOneSellsIntoTheCart() throws Exception {
        SecKillAct act = openFromTheHome();
        TabLayout tabs = (TabLayout) act.findViewById(R.id.tablayout);
        Screens.await(act, () -> tabs.getTabCount() == 2);
        // Each tab label joins the session time with its state, running for the first and not yet
        // started for the second.
        assertEquals(Arrays.asList("10:00场 抢购中", "20:00场 即将开始"), Arrays.asList(tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString()));
        ViewGroup goods = (ViewGroup) act.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, act.findViewById(R.id.none_ll).getVisibility());

        // The first buy puts one unit in the cart; the saved amount is the 7.00 resume price on
        // the home minus the seckill price, 7.0 - 3.9 = 3.1.
        Youxuan.inRow(goods, "砂糖橘", R.id.buy_btn).performClick();
        Screens.show(act);
        assertEquals(Arrays.asList("1", "￥3.9", "已省￥3.1"), Arrays.asList(Youxuan.text(act, R.id.goods_num_tv),
                Youxuan.text(act, R.id.hj_price_tv), Youxuan.text(act, R.id.js_price_tv)));
        // After the first buy, three more taps take the count to 2 and then 3, and the third tap
        // is refused with the limit toast, so the local store still holds 3 of G4.
        for (int i = 0; i < 3; i++) {
            Youxuan.inRow(goods, "砂糖橘", R.id.add_iv).performClick();
            Screens.show(act);
        }
        assertEquals("抱歉，该商品每日最多可购3份，您今日购买数量已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals("3", MainTabAct.dbTools.getYxGoodsByGoodsId("G4", 0).getNum());

        // In the session that has not started, every buy button reads 尚未开始, and tapping one leaves
        // the cart count at 3.
        tabs.getTabAt(1).select();
        Screens.show(act);
        assertEquals(Arrays.asList("尚未开始", "尚未开始"), Arrays.asList(Youxuan.text(Screens.row(goods, "赣南脐橙"), R.id.buy_btn),
                Youxuan.text(Screens.row(goods, "东北大米"), R.id.buy_btn)));
        Youxuan.inRow(goods, "赣南脐橙", R.id.buy_btn).performClick();
        Screens.show(act);
        assertEquals("3", Youxuan.text(act, R.id.goods_num_tv));

        // Checkout hands the cart lines to YouXuanCommitOrderAct as a serializable list under
        // "yxGoodsBeen"; its first line is G4 with quantity 3.
        act.findViewById(R.id.commit_tv).performClick();
        Intent order = shadowOf(act).getNextStartedActivity();
        assertEquals(YouXuanCommitOrderAct.class.getName(), order.getComponent().getClassName());
        YxGoodsSaveBean line = (YxGoodsSaveBean) ((ArrayList<?>) order.getSerializableExtra("yxGoodsBeen")).get(0);
        assertEquals("G4 3", line.getGoodsId() + " " + line.getNum());
    }

    @Test
    public void seckillGoodsShownForSaleInAnEndedSessionGoesIntoTheCart() throws Exception {
        // The change is made before the screen opens so that its first load already sees the first
        // session with status "1".
        backend.server.data.getJSONArray("yxSeckill").getJSONObject(0).put("sessionStatus", "1");
        SecKillAct act = openFromTheHome();
        ViewGroup goods = (ViewGroup) act.findViewById(R.id.recyclerView);
        Screens.await(act, () -> Screens.text(goods, "砂糖橘") != null);
        assertEquals("加入购物车", Youxuan.text(Screens.row(goods, "砂糖橘"), R.id.buy_btn));
        Youxuan.inRow(goods, "砂糖橘", R.id.buy_btn).performClick();
        Screens.show(act);
        assertEquals("1", Youxuan.text(act, R.id.goods_num_tv));
    }

    /** 幸福优选's home, then its 限时秒杀. */
    private SecKillAct openFromTheHome() throws Exception {
        // Passing true opens the home signed in; the entry is tapped only once its text exists,
        // and screens.next returns the screen the home started.
        ShequYouXuanAct home = Youxuan.open(screens, true);
        View decor = home.getWindow().getDecorView();
        Screens.await(home, () -> Screens.text(decor, "限时秒杀") != null);
        Screens.text(decor, "限时秒杀").performClick();
        return screens.next(home);
    }
}
