/*
 * Robolectric tests that drive the Youxuan cart fragment inside ShequYouXuanAct against the
 * Backend rule's server. Each test first calls openCart, which seeds cart lines, opens the
 * activity on its cart tab and waits for the valid-goods list to fill. Only after that may line()
 * and click() be used, because both read the act and cart fields that openCart sets. The
 * assertions cover the split into valid and invalid lines, the checked totals, the purchase limit,
 * deletions that persist in MainTabAct.dbTools and reopening, and the order intent sent to
 * YouXuanCommitOrderAct.
 */
package com.norsalia.users.fragments.youxuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.tools.Tools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class YouxuanCartFragmentTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    /**
     * Both fields are null until openCart runs. The reopen in
     * deletingClearingAndReopeningKeepWhatIsLeft reassigns act but not cart, so line() is not used
     * after that point.
     */
    private ShequYouXuanAct act;
    private View cart;

    /** The start with these lines in the cart (goodsId, num, ...), then the cart tab. */
    private void openCart(Object... lines) throws Exception {
        screens.start(true);
        // The arguments are read in pairs as a String goodsId followed by an Integer num. An odd
        // count throws on lines[i + 1], and a pair in the wrong order throws ClassCastException.
        for (int i = 0; i < lines.length; i += 2) {
            Youxuan.cartLine(backend.server, (String) lines[i], (Integer) lines[i + 1]);
        }
        act = Youxuan.open(screens, true);
        act.findViewById(R.id.radio_shopcar).performClick();
        // The fragment is found by using its class name as the tag; if no fragment has that tag,
        // findFragmentByTag gives null and getView throws.
        cart = act.getSupportFragmentManager().findFragmentByTag(YouxuanCartFragment.class.getName()).getView();
        // An empty cart, or one holding only invalid lines, never meets this condition.
        Screens.await(act, () -> ((ViewGroup) cart.findViewById(R.id.goods_rv)).getChildCount() > 0);
    }

    private View line(String name) {
        // This searches only goods_rv, so invalid lines must be read through shixiao_goods_rv
        // instead.
        return Screens.row((ViewGroup) cart.findViewById(R.id.goods_rv), name);
    }

    private void click(View view) {
        view.performClick();
        // Every click is followed by Screens.show(act) before the next assertion reads the views.
        Screens.show(act);
    }

    @Test
    public void linesAreCheckedAgainstTheServerIntoValidAndInvalidAndTotalTheCheckedOnes() throws Exception {
        // Four goods are seeded, but only G1 (山东富士苹果) and G4 (砂糖橘) are listed as valid; the other
        // two go to the invalid list as 已售罄 and 已下架.
        openCart("G1", 2, "G4", 1, "G6", 1, "G8", 1);
        assertEquals(Arrays.asList("山东富士苹果", "2", "砂糖橘", "1"), Arrays.asList(
                Youxuan.text(line("山东富士苹果"), R.id.name_tv), Youxuan.text(line("山东富士苹果"), R.id.num_tv),
                Youxuan.text(line("砂糖橘"), R.id.name_tv), Youxuan.text(line("砂糖橘"), R.id.num_tv)));
        assertEquals("3.90", Youxuan.text(line("砂糖橘"), R.id.price_tv));
        assertEquals("2件失效商品", Youxuan.text(cart, R.id.shixiao_goods_num_tv));
        View invalid = cart.findViewById(R.id.shixiao_goods_rv);
        assertEquals("已售罄", Youxuan.text(Screens.row((ViewGroup) invalid, "菠菜"), R.id.desc_tv));
        assertEquals("已下架", Youxuan.text(Screens.row((ViewGroup) invalid, "鸡蛋挂面"), R.id.desc_tv));
        assertEquals("幸福路1号", Youxuan.text(cart, R.id.ztd_tv));
        assertEquals("已选3件", Youxuan.text(cart, R.id.goods_num_tv));
        // With every valid line checked, the total is 2 × 9.90 + 1 × 3.90 = 23.70, shown as 23.7;
        // the 9.90 unit price follows from this assertion and the next ones.
        assertEquals("23.7", Youxuan.text(cart, R.id.hj_price_tv));
        assertEquals("已节省:￥8.9", Youxuan.text(cart, R.id.js_price_tv));

        click(line("山东富士苹果").findViewById(R.id.add_iv));
        assertEquals("3", Youxuan.text(line("山东富士苹果"), R.id.num_tv));
        // The apple count is now 3, so the total is 3 × 9.90 + 3.90 = 33.6.
        assertEquals("33.6", Youxuan.text(cart, R.id.hj_price_tv));
        click(line("砂糖橘").findViewById(R.id.cb));
        assertEquals("已选3件", Youxuan.text(cart, R.id.goods_num_tv));
        // Unchecking 砂糖橘 drops it from both figures: 3 items selected and 3 × 9.90 = 29.7.
        assertEquals("29.7", Youxuan.text(cart, R.id.hj_price_tv));
        // 限购 3 份：到 3 份时 + 不能再点
        click(line("砂糖橘").findViewById(R.id.add_iv));
        // These two clicks take 砂糖橘 from 1 to 3, which reaches its limit of 3 and disables +, even
        // though the line is unchecked.
        click(line("砂糖橘").findViewById(R.id.add_iv));
        assertEquals("限购3件", Youxuan.text(line("砂糖橘"), R.id.xg_tv));
        assertEquals(false, line("砂糖橘").findViewById(R.id.add_iv).isEnabled());

        click(cart.findViewById(R.id.xd_tv));
        Intent order = shadowOf(act).getNextStartedActivity();
        assertEquals(YouXuanCommitOrderAct.class.getName(), order.getComponent().getClassName());
        ArrayList<YxGoodsSaveBean> lines = (ArrayList<YxGoodsSaveBean>) order.getSerializableExtra("yxGoodsBeen");
        // Only the checked line, G1 with 3 items, is passed to the order; the unchecked 砂糖橘 is
        // left out.
        assertEquals(1, lines.size());
        assertEquals("G1", lines.get(0).getGoodsId());
        assertEquals("3", lines.get(0).getNum());
    }

    @Test
    public void deletingClearingAndReopeningKeepWhatIsLeft() throws Exception {
        openCart("G1", 2, "G4", 1, "G5", 3, "G6", 1);
        // Clearing the invalid lines hides their whole section and also removes G6 from the local
        // database.
        click(cart.findViewById(R.id.clear_shixiao_goods_tv));
        assertEquals(View.GONE, cart.findViewById(R.id.shixiao_ll).getVisibility());
        assertNull(MainTabAct.dbTools.getYxGoodsByGoodsId("G6", 0));

        // A long press asks for confirmation, and only sure_tv deletes 上海青 (G5).
        line("上海青").performLongClick();
        Screens.clickInDialog(R.id.sure_tv);
        Screens.show(act);
        assertNull(MainTabAct.dbTools.getYxGoodsByGoodsId("G5", 0));

        click(cart.findViewById(R.id.bj_tv));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.sc_tv).getVisibility());
        // This unchecks 砂糖橘, so the delete that follows removes the other checked line, G1, and
        // 砂糖橘 becomes the first row.
        click(line("砂糖橘").findViewById(R.id.cb));
        click(cart.findViewById(R.id.sc_tv));
        Screens.clickInDialog(R.id.sure_tv);
        Screens.show(act);
        assertEquals(Arrays.asList("砂糖橘"), Backend.texts(cart.findViewById(R.id.goods_rv)).subList(0, 1));
        assertNull(MainTabAct.dbTools.getYxGoodsByGoodsId("G1", 0));

        act.finish();
        act = Youxuan.open(screens, true);
        act.findViewById(R.id.radio_shopcar).performClick();
        View reopened = act.getSupportFragmentManager().findFragmentByTag(YouxuanCartFragment.class.getName()).getView();
        // The reopened view is held in a local variable rather than in cart, so rows are found
        // with Screens.text here instead of line().
        Screens.await(act, () -> Screens.text(reopened.findViewById(R.id.goods_rv), "砂糖橘") != null);
        // Only 砂糖橘 is left after reopening, which shows that both deletions were saved rather than
        // only hidden.
        assertEquals(1, ((ViewGroup) reopened.findViewById(R.id.goods_rv)).getChildCount());
    }

    @Test
    public void aRowShowingOtherGoodsTakesTheirCheckAndLimit() throws Exception {
        openCart("G1", 1, "G4", 3, "G5", 1);
        // 砂糖橘 (G4, 3 items) is unchecked before the apple row above it is deleted, so the
        // remaining rows shift into different positions.
        click(line("砂糖橘").findViewById(R.id.cb));
        line("山东富士苹果").performLongClick();
        Screens.clickInDialog(R.id.sure_tv);
        Screens.show(act);
        // Only 上海青's single item counts. The row that now shows 上海青 must not keep 砂糖橘's unchecked
        // state or the limit that disabled its +.
        assertEquals("已选1件", Youxuan.text(cart, R.id.goods_num_tv));
        assertEquals(true, line("上海青").findViewById(R.id.add_iv).isEnabled());
        click(cart.findViewById(R.id.all_check_iv));
        // Selecting all adds 砂糖橘's 3 items to 上海青's 1, giving 4.
        assertEquals("已选4件", Youxuan.text(cart, R.id.goods_num_tv));
    }

    @Test
    public void invalidLinesKeepTheirSpacingAsTheCartRefreshes() throws Exception {
        openCart("G1", 1, "G6", 1, "G8", 1);
        ViewGroup invalid = (ViewGroup) cart.findViewById(R.id.shixiao_goods_rv);
        click(line("山东富士苹果").findViewById(R.id.add_iv));
        click(line("山东富士苹果").findViewById(R.id.add_iv));
        // Two cart refreshes later, the gap between the first two invalid rows must still be
        // exactly 10dp; if the spacing were added again on each refresh, the gap would grow.
        assertEquals(Tools.dip2px(act, 10), invalid.getChildAt(1).getTop() - invalid.getChildAt(0).getBottom());
    }

    @Test
    public void everyLineComesBackAndTheSameGoodsAddedElsewhereStaysOneLine() throws Exception {
        openCart("G1", 1, "G2", 1, "G3", 1, "G4", 1, "G5", 1, "G6", 1, "G7", 1);
        // Of the seven goods, six are valid and one is invalid.
        assertEquals(6, ((ViewGroup) cart.findViewById(R.id.goods_rv)).getChildCount());
        assertEquals("1件失效商品", Youxuan.text(cart, R.id.shixiao_goods_num_tv));

        act.findViewById(R.id.radio_main).performClick();
        View home = act.findViewById(R.id.recommend_rv);
        Screens.await(act, () -> Screens.text(home, "山东富士苹果 约500g") != null);
        // The apple is added from the home tab's recommend list while it is already in the cart.
        Youxuan.inRow(home, "山东富士苹果 约500g", R.id.add_iv).performClick();
        act.findViewById(R.id.radio_shopcar).performClick();
        Screens.show(act);
        assertEquals(6, ((ViewGroup) cart.findViewById(R.id.goods_rv)).getChildCount());
        assertEquals("2", Youxuan.text(line("山东富士苹果"), R.id.num_tv));
        // The apple stays one line with a count of 2, so the total is 5 lines × 1 + 2 = 7 items.
        assertEquals("已选7件", Youxuan.text(cart, R.id.goods_num_tv));
    }
}
