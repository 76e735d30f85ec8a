/*
 * Exercises the classify page of ShequYouXuanAct, its in-page search, the separate search screen
 * and the goods detail screen, all against seeded server data. openClassify opens the activity,
 * switches to the classify tab and waits for the first type's goods. It sets act and right, which
 * click, names and adapterCount then read. Cart changes are checked both on screen (count and
 * total) and in the rows of MainTabAct.dbTools. Paging tests add cloned goods to the server before
 * the page opens. Some tests hold the server object's monitor so that answers come back only after
 * the screen has changed.
 */
package com.norsalia.users.fragments.youxuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.HomeSearchAct1;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.activitys.youxuan.YouXuanGoodsDetailAct;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import backend.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    /**
     * Set by openClassify or Youxuan.open at the start of each test and shared by the helpers.
     */
    private ShequYouXuanAct act;
    /**
     * The goods list on the right side of the classify tab.
     */
    private View right;

    private void openClassify() throws Exception {
        act = Youxuan.open(screens, true);
        act.findViewById(R.id.radio_classify).performClick();
        right = act.findViewById(R.id.right_rv);
        // The first type's first goods appearing shows its first load has finished.
        Screens.await(act, () -> Screens.text(right, "山东富士苹果 约500g") != null);
    }

    private void click(String goods, int id) {
        Youxuan.inRow(right, goods, id).performClick();
        Screens.show(act);
    }

    @Test
    public void typesListTheirGoodsAndPlusMinusChangeTheCart() throws Exception {
        openClassify();
        // Four types are listed, and the first one shows its two goods.
        assertEquals(Arrays.asList("苹果梨", "柑橘", "叶菜", "米面"), Backend.texts(act.findViewById(R.id.left_rv)));
        assertEquals(Arrays.asList("山东富士苹果 约500g", "库尔勒香梨 约500g"), names());

        Screens.row((ViewGroup) act.findViewById(R.id.left_rv), "柑橘").performClick();
        Screens.await(act, () -> names().equals(Arrays.asList("赣南脐橙 约1kg", "砂糖橘 约500g")));
        // Buy puts 1 unit in the cart and plus adds one more: 2 units at 12.8 give the total 25.6.
        click("赣南脐橙 约1kg", R.id.buy_btn);
        click("赣南脐橙 约1kg", R.id.add_iv);
        assertEquals("2", Youxuan.text(Screens.row((ViewGroup) right, "赣南脐橙 约1kg"), R.id.goods_number_tv));
        assertEquals("已选2件", Youxuan.text(act, R.id.goods_num_tv));
        assertEquals("25.6", Youxuan.text(act, R.id.hj_price_tv));
        click("赣南脐橙 约1kg", R.id.minus_iv);
        // One minus leaves 1 unit in the local cart row and halves the total to 12.8.
        assertEquals("1", MainTabAct.dbTools.getYxGoodsByGoodsId("G3", 0).getNum());
        assertEquals("12.8", Youxuan.text(act, R.id.hj_price_tv));
        click("赣南脐橙 约1kg", R.id.minus_iv);
        // Taking away the last unit deletes the cart row and hides the cart bar.
        assertEquals(null, MainTabAct.dbTools.getYxGoodsByGoodsId("G3", 0));
        assertEquals(View.GONE, act.findViewById(R.id.shopcar_ll).getVisibility());
    }

    @Test
    public void addingStopsAtTheStockAndAtTheDailyLimit() throws Exception {
        openClassify();
        // G2 stock allows 2: buy gives 1, plus gives 2, and the second plus is refused with the
        // stock toast.
        click("库尔勒香梨 约500g", R.id.buy_btn);
        click("库尔勒香梨 约500g", R.id.add_iv);
        click("库尔勒香梨 约500g", R.id.add_iv);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", MainTabAct.dbTools.getYxGoodsByGoodsId("G2", 0).getNum());

        Screens.row((ViewGroup) act.findViewById(R.id.left_rv), "米面").performClick();
        Screens.await(act, () -> Screens.text(right, "东北大米 5kg") != null);
        // G7 carries a limit of 1 per day, so after buy the first plus is refused with the
        // daily-limit toast.
        assertEquals("限购1份", Youxuan.text(Screens.row((ViewGroup) right, "东北大米 5kg"), R.id.limit_tv));
        click("东北大米 5kg", R.id.buy_btn);
        click("东北大米 5kg", R.id.add_iv);
        assertEquals("抱歉，该商品每日最多可购1份，您今日购买数量已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals("1", MainTabAct.dbTools.getYxGoodsByGoodsId("G7", 0).getNum());
    }

    @Test
    public void goodsComePageByPageUntilAllAreShown() throws Exception {
        // Eleven clones of G2 join the server's goods, each with its own goodsId and goodsName, so
        // the first type has 2 + 11 = 13 goods to page through.
        for (int i = 0; i < 11; i++) {
            JSONObject goods = (JSONObject) Youxuan.goods(backend.server, "G2").clone();
            goods.put("goodsId", "N" + i);
            goods.put("goodsName", "梨" + i);
            backend.server.data.getJSONArray("yxGoods").add(goods);
        }
        openClassify();
        assertEquals(10, ((ViewGroup) right).getChildCount() == 0 ? 0 : adapterCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) act.findViewById(R.id.refresh_layout);
        // The first page holds 10 goods; one load-more brings the remaining 3, and after that
        // autoLoadmore returns false.
        assertTrue(refresh.autoLoadmore());
        Screens.await(act, () -> adapterCount() == 13);
        assertFalse(refresh.autoLoadmore());
    }

    @Test
    public void searchInThePageShowsOnlyTheLatestKeywordsGoods() throws Exception {
        openClassify();
        View page = act.getSupportFragmentManager().findFragmentByTag(ClassifyFragment.class.getName()).getView();
        EditText search = (EditText) page.findViewById(R.id.search_et);
        View results = page.findViewById(R.id.search_goods_rv);
        // A search hides the shop layout and shows results in a separate list.
        search.setText("橘");
        page.findViewById(R.id.search_tv).performClick();
        Screens.await(act, () -> Screens.text(results, "砂糖橘 约500g") != null);
        assertEquals(View.GONE, page.findViewById(R.id.shop_layout).getVisibility());
        search.setText("苹果");
        page.findViewById(R.id.search_tv).performClick();
        Screens.await(act, () -> Screens.text(results, "山东富士苹果 约500g") != null);
        // After the second keyword only one row is shown, so earlier results are replaced rather
        // than appended.
        assertEquals(1, ((ViewGroup) results).getChildCount());
        page.findViewById(R.id.search_back_iv).performClick();
        // The back button closes the results and shows the shop layout again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.shop_layout).getVisibility());
    }

    @Test
    public void searchScreenFindsGoodsByKeywordAndAddsThemToTheCart() throws Exception {
        act = Youxuan.open(screens, true);
        Screens.await(act, () -> Screens.text(act.findViewById(R.id.recommend_rv), "山东富士苹果 约500g") != null);
        act.findViewById(R.id.search_ll).performClick();
        // The search screen opened from the search bar.
        HomeSearchAct1 search = screens.next(act);
        ((EditText) search.findViewById(R.id.search_et)).setText("橙");
        search.findViewById(R.id.search_tv).performClick();
        View list = search.findViewById(R.id.shop_rv);
        Screens.await(search, () -> Screens.text(list, "赣南脐橙 约1kg") != null);
        // Keyword 橙 matches one goods.
        assertEquals(1, ((ViewGroup) list).getChildCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.none_ll).getVisibility());
        Youxuan.inRow(list, "赣南脐橙 约1kg", R.id.buy_btn).performClick();
        // Buying from the results shows the cart bar with 1 item at 12.8.
        Screens.await(search, () -> search.findViewById(R.id.have_ll).getVisibility() == View.VISIBLE);
        assertEquals("已选1件", Youxuan.text(search, R.id.goods_num_tv));
        assertEquals("12.8", Youxuan.text(search, R.id.hj_price_tv));

        ((EditText) search.findViewById(R.id.search_et)).setText("榴莲");
        search.findViewById(R.id.search_tv).performClick();
        // A keyword with no goods shows the empty message somewhere in the window.
        Screens.await(search, () -> Screens.text(search.getWindow().getDecorView(), "没有找到相关商品") != null);
    }

    @Test
    public void goodsDetailChoosesAQuantityWithinTheLimitForTheCartOrToOrderNow() throws Exception {
        openClassify();
        Screens.row((ViewGroup) act.findViewById(R.id.left_rv), "柑橘").performClick();
        Screens.await(act, () -> Screens.text(right, "赣南脐橙 约1kg") != null);
        Screens.row((ViewGroup) right, "赣南脐橙 约1kg").performClick();
        YouXuanGoodsDetailAct detail = screens.next(act);
        // The detail screen prints the price with two decimals, unlike the cart total's 12.8.
        Screens.await(detail, () -> "12.80".equals(Youxuan.text(detail, R.id.price_tv)));
        assertEquals("赣南脐橙 约1kg", Youxuan.text(detail, R.id.goodsname_tv));
        // G3 is limited to 2 per day.
        assertEquals("限购2份", Youxuan.text(detail, R.id.limit_num_tv));
        assertEquals("幸福小区自提点", Youxuan.text(detail, R.id.pick_shop_tv));

        detail.findViewById(R.id.add_cart_ll).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The quantity dialog starts at 1: the first plus reaches the limit of 2 and the second is
        // refused with the toast, leaving 2.
        dialog.findViewById(R.id.jia_tv).performClick();
        dialog.findViewById(R.id.jia_tv).performClick();
        assertEquals("抱歉，该商品每日最多可购2份，您今日购买数量已达上限", ShadowToast.getTextOfLatestToast());
        assertEquals("2", Youxuan.text(dialog.findViewById(R.id.number_tv), R.id.number_tv));
        dialog.findViewById(R.id.sure_tv).performClick();
        assertEquals("2", MainTabAct.dbTools.getYxGoodsByGoodsId("G3", 0).getNum());
        // Confirming stores 2 units and updates the detail screen's cart badge.
        assertEquals("2", Youxuan.text(detail, R.id.shopcar_icon_number_tv));
        // The classify page behind it shows the new count too.
        Screens.await(act, () -> "已选2件".equals(Youxuan.text(act, R.id.goods_num_tv)));

        // Buy now ends with an order line of 1 unit, separate from the 2 units already in the
        // cart.
        detail.findViewById(R.id.youxuan_buy_tv).performClick();
        Screens.clickInDialog(R.id.sure_tv);
        android.content.Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(YouXuanCommitOrderAct.class.getName(), order.getComponent().getClassName());
        YxGoodsSaveBean line = ((ArrayList<YxGoodsSaveBean>) order.getSerializableExtra("yxGoodsBeen")).get(0);
        assertEquals("G3", line.getGoodsId());
        assertEquals("1", line.getNum());
    }

    @Test
    public void theListScrollsWhileAPullIsAnswered() throws Exception {
        // The same thirteen G2 goods as in the paging test, loaded fully before the pull.
        for (int i = 0; i < 11; i++) {
            JSONObject goods = (JSONObject) Youxuan.goods(backend.server, "G2").clone();
            goods.put("goodsId", "N" + i);
            backend.server.data.getJSONArray("yxGoods").add(goods);
        }
        openClassify();
        SmartRefreshLayout refresh = (SmartRefreshLayout) act.findViewById(R.id.refresh_layout);
        refresh.autoLoadmore();
        Screens.await(act, () -> adapterCount() == 13);
        // While the monitor is held the server does not answer, so the pull is still pending when
        // the list is scrolled by 3000 pixels; the list must still show rows once the answer
        // arrives.
        synchronized (backend.server) { // held, the stand-in answers only once the user has scrolled
            refresh.autoRefresh();
            right.scrollBy(0, 3000);
        }
        Screens.await(act, () -> ((ViewGroup) right).getChildCount() > 0);
    }

    @Test
    public void aFailedPullCanBePulledAgain() throws Exception {
        openClassify();
        // Every goods query for a type now fails with code 500.
        backend.server.on("goods", "queryYXGoodsForType", request -> {
            throw new PlatformServer.Failure("500", "服务器繁忙");
        });
        SmartRefreshLayout refresh = (SmartRefreshLayout) act.findViewById(R.id.refresh_layout);
        // Each failed pull or load-more shows one toast; the counts are taken relative to the
        // toasts already shown.
        int shown = ShadowToast.shownToastCount();
        assertTrue(refresh.autoRefresh());
        Screens.await(act, () -> ShadowToast.shownToastCount() == shown + 1);
        // autoRefresh and autoLoadmore still return true after a failure, so a failed load does
        // not block the next try.
        assertTrue(refresh.autoRefresh());
        Screens.await(act, () -> ShadowToast.shownToastCount() == shown + 2);
        assertTrue(refresh.autoLoadmore());
        Screens.await(act, () -> ShadowToast.shownToastCount() == shown + 3);
        assertTrue(refresh.autoLoadmore());
    }

    @Test
    public void goodsArrivingAfterThePageIsGoneAreDropped() throws Exception {
        openClassify();
        // A type change is requested and the fragment removed while the server is held, so both
        // answers reach a fragment that is gone.
        synchronized (backend.server) { // held, the stand-in answers only once the page is gone
            Screens.row((ViewGroup) act.findViewById(R.id.left_rv), "柑橘").performClick();
            act.getSupportFragmentManager().beginTransaction().remove(act.getSupportFragmentManager().findFragmentByTag(ClassifyFragment.class.getName())).commitNow();
        }
        // The 500 ms give the late answers time to arrive before Screens.show runs any pending
        // work, which must not fail.
        Thread.sleep(500); // the answers arrive and are dropped
        Screens.show(act);
    }

    private java.util.List<String> names() {
        java.util.List<String> names = new ArrayList<>();
        // Reads the names of the laid-out rows of the right list, top to bottom.
        for (int i = 0; i < ((ViewGroup) right).getChildCount(); i++) {
            names.add(Youxuan.text(((ViewGroup) right).getChildAt(i), R.id.goodsname_tv));
        }
        return names;
    }

    private int adapterCount() {
        // Counts every loaded item, including rows not laid out, which is why paging checks use
        // it.
        return ((android.support.v7.widget.RecyclerView) right).getAdapter().getItemCount();
    }
}
