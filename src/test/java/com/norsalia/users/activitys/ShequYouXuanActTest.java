/*
 * Covers the youxuan home in ShequYouXuanAct. The first test checks what the home lists: the
 * pickup point, the goods-type tabs, the seckill block and hot goods sorted by sales, and then how
 * one buy updates the cart bar, the local cart store and the row's own counter. The second waits
 * for the rolling recent-order notice. The third holds the server's monitor while the home
 * fragment is removed, so its answers come back late and must be ignored. The fourth opens the
 * home signed out, is sent to sign in by the cart tab, and expects the asked tab to show once the
 * login result is returned, with the sign-in kept for a later start.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.fragments.youxuan.ShequYouXuanMainFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShequYouXuanActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    @Test
    public void homeShowsThePickupPointTheTypeTabsTheSeckillAndTheHotGoodsAndAddsToTheCartBar() throws Exception {
        // Passing true opens the home signed in; the sign-in test passes false and is asked to log
        // in.
        ShequYouXuanAct act = Youxuan.open(screens, true);
        View goods = act.findViewById(R.id.recommend_rv);
        Screens.await(act, () -> Screens.text(goods, "山东富士苹果 约500g") != null);
        assertEquals("自提点：幸福路1号", Youxuan.text(act, R.id.address_tv));
        assertEquals("明日10:00后可自提", Youxuan.text(act, R.id.pickup_time_tv));
        assertEquals(Arrays.asList("热卖", "水果", "蔬菜", "粮油"), Backend.texts(act.findViewById(R.id.tab_layout)));
        List<String> seckill = Backend.texts(act.findViewById(R.id.seckill_layout));
        // The first seven texts of the seckill block are the running session in display order:
        // header, time, goods, cap, price, resume price and button.
        assertEquals(Arrays.asList("限时秒杀", "10:00场", "砂糖橘", "限购3份", "￥3.90", "即将恢复￥7.00", "加入购物车"), seckill.subList(0, 7));
        assertTrue(seckill.containsAll(Arrays.asList("20:00场", "赣南脐橙", "尚未开始")));
        // 热卖按销量
        assertEquals("山东富士苹果 约500g", Youxuan.text(((android.view.ViewGroup) goods).getChildAt(0), R.id.goodsname_tv));
        assertEquals("砂糖橘 约500g", Youxuan.text(((android.view.ViewGroup) goods).getChildAt(1), R.id.goodsname_tv));
        // Before any buy, no "已选1件" text exists in the cart bar.
        assertNull(Screens.text(act.findViewById(R.id.shopcar_ll), "已选1件"));

        // One tap on the buy button updates three places: the bar shows one item totalling 9.9,
        // the local store holds 1 of G1, and the row's counter reads 1.
        Youxuan.inRow(goods, "山东富士苹果 约500g", R.id.buy_btn).performClick();
        Screens.show(act);
        assertEquals("已选1件", Youxuan.text(act.findViewById(R.id.shopcar_ll), R.id.goods_num_tv));
        assertEquals("9.9", Youxuan.text(act.findViewById(R.id.shopcar_ll), R.id.hj_price_tv));
        assertEquals("1", MainTabAct.dbTools.getYxGoodsByGoodsId("G1", 0).getNum());
        assertEquals("1", Youxuan.text(Screens.row((android.view.ViewGroup) goods, "山东富士苹果 约500g"), R.id.goods_number_tv));
    }

    @Test
    public void homeRollsTheLatestOrders() throws Exception {
        ShequYouXuanAct act = Youxuan.open(screens, true);
        // 3 秒后第一次
        Screens.await(act, () -> act.findViewById(R.id.toast_ll).getVisibility() == View.VISIBLE);
        // The notice masks the buyer's name down to its first character.
        assertEquals("张**刚刚下单了东北大米", Youxuan.text(act, R.id.toast_content_tv));
    }

    @Test
    public void homeAnswersArrivingAfterTheHomeIsGoneAreDropped() throws Exception {
        ShequYouXuanAct act;
        synchronized (backend.server) { // held, the stand-in answers only once the home is gone
            act = Youxuan.open(screens, true);
            // commitNow removes the fragment at once, while the lock is still held, so every
            // answer arrives after the fragment is gone.
            act.getSupportFragmentManager().beginTransaction().remove(act.getSupportFragmentManager().findFragmentByTag(ShequYouXuanMainFragment.class.getName())).commitNow();
        }
        Thread.sleep(500); // the answers arrive and are dropped
        // The test makes no assertion; it passes as long as running the pending main-thread work
        // after the late answers throws nothing.
        Screens.show(act);
    }

    @Test
    public void cartAndOrdersAskToSignInAndTheAskedTabShowsAfterwards() throws Exception {
        ShequYouXuanAct act = Youxuan.open(screens, false);
        // Tapping the cart while signed out starts LoginByCodeAct for a result and leaves the main
        // radio checked.
        act.findViewById(R.id.radio_shopcar).performClick();
        ShadowActivity.IntentForResult login = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(LoginByCodeAct.class.getName(), login.intent.getComponent().getClassName());
        assertTrue(((android.widget.RadioButton) act.findViewById(R.id.radio_main)).isChecked());

        LoginByCodeAct loginAct = screens.open(LoginByCodeAct.class, login.intent);
        ((android.widget.EditText) loginAct.findViewById(R.id.phone_et)).setText("13900000000");
        ((android.widget.EditText) loginAct.findViewById(R.id.code_et)).setText("1234");
        loginAct.findViewById(R.id.login_btn).performClick();
        Screens.await(loginAct, () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // An unregistered number is refused with a toast and leaves the login screen open.
        assertEquals("该手机号未注册", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) loginAct.findViewById(R.id.phone_et)).setText("13800000001");
        loginAct.findViewById(R.id.login_btn).performClick();
        Screens.await(loginAct, loginAct::isFinishing);
        assertEquals("u1", com.norsalia.users.base.ContactUtils.USERKEY);
        // The login's result code and intent are handed back to the home, which then switches to
        // the tab that was asked for.
        shadowOf(act).receiveResult(login.intent, shadowOf(loginAct).getResultCode(), shadowOf(loginAct).getResultIntent());
        Screens.show(act);
        assertTrue(((android.widget.RadioButton) act.findViewById(R.id.radio_shopcar)).isChecked());
        assertEquals(View.VISIBLE, act.findViewById(R.id.root_ll).getVisibility());
        assertTrue(act.getSupportFragmentManager().findFragmentByTag(
                com.norsalia.users.fragments.youxuan.YouxuanCartFragment.class.getName()).isVisible());

        // 登录记住了：再次启动仍是登录状态
        com.norsalia.users.base.ContactUtils.USERKEY = "";
        // Emptying USERKEY and then building MainTabAct alone brings u1 back, so the sign-in
        // outlives the in-memory value.
        org.robolectric.Robolectric.buildActivity(MainTabAct.class).setup();
        assertEquals("u1", com.norsalia.users.base.ContactUtils.USERKEY);
    }
}
