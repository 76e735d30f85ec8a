/*
 * Drives the main tab screen under Robolectric and checks two things it owns: the cart database it
 * creates on start, reached through the static MainTabAct.dbTools, and the sign-in gate on tabs
 * that need an account. Each test builds and sets up a fresh activity first, because dbTools is
 * only usable after that.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.norsalia.users.R;
import com.norsalia.users.beans.YxGoodsSaveBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTabActTest {

    @Test
    public void startCreatesTheCartDatabase() {
        Robolectric.buildActivity(MainTabAct.class).setup();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("xfcs.db").exists());
        // A fresh start has no cart lines of goods type 0.
        assertEquals(0, MainTabAct.dbTools.getYxGoodsList(0).size());
    }

    @Test
    public void cartTableKeepsALine() {
        Robolectric.buildActivity(MainTabAct.class).setup();
        MainTabAct.dbTools.insertYouxuanCartData(line("1001", "2", "9.9", 0));
        assertEquals("2", MainTabAct.dbTools.getYxGoodsByGoodsId("1001").getNum());
        assertEquals("9.9", MainTabAct.dbTools.getYxGoodsByGoodsId("1001", 0).getGoodsPirce());
        // Lines are keyed by goods id and goods type together, so the same id asked for under type
        // 1 finds nothing.
        assertNull(MainTabAct.dbTools.getYxGoodsByGoodsId("1001", 1));

        // Inserting the same id and type again replaces the quantity instead of adding a row,
        // which leaves one line with num "3".
        MainTabAct.dbTools.insertYouxuanCartData(line("1001", "3", "9.9", 0));
        assertEquals(1, MainTabAct.dbTools.getYxGoodsList(0).size());
        assertEquals("3", MainTabAct.dbTools.getYxGoodsList(0).get(0).getNum());

        MainTabAct.dbTools.delYouCartGoods("1001", 0);
        assertNull(MainTabAct.dbTools.getYxGoodsByGoodsId("1001"));
    }

    @Test
    public void signedOutMemberAndRecycleOrdersAskToSignIn() {
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        // No user key is set here, so the member tab and the recycle tab both start the code login
        // screen instead of switching tabs, and the home layout stays visible.
        main.findViewById(R.id.member_tv).performClick();
        assertEquals(LoginByCodeAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tab_recycle_tv).performClick();
        assertEquals(LoginByCodeAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_ll).getVisibility());
    }

    /**
     * Builds a cart line with a fixed original price of 12.8; only the id, quantity, price and
     * type vary between calls.
     */
    private static YxGoodsSaveBean line(String goodsId, String num, String price, int goodsType) {
        YxGoodsSaveBean bean = new YxGoodsSaveBean();
        bean.setGoodsId(goodsId);
        bean.setNum(num);
        bean.setGoodsPirce(price);
        bean.setGoodsOriginalPrice("12.8");
        bean.setGoodsType(goodsType);
        return bean;
    }
}
