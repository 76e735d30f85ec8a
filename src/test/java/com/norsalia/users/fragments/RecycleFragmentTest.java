/*
 * Drives the recycle-orders tab of MainTabAct against the in-memory server of the Backend rule,
 * signed in as u1 for every test. Each test sets main first, because the list helper finds the
 * orders fragment through it. The helper then picks the pager page, waits until that page shows a
 * given row count with no dialog up, and lays the list out so its rows exist as views. Tests
 * compare row state texts and button texts with the seeded orders. After cancel or delete, they
 * read the server rows back to confirm the change reached the backend.
 */
package com.norsalia.users.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.activitys.DoorRecycleMainAct;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.RecycleOrderDetailAct;
import com.norsalia.users.base.ContactUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecycleFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Set at the start of each test; list() reads the orders fragment from it, so it must not be
     * called before.
     */
    private MainTabAct main;

    @Before
    public void signIn() {
        // Signs in before every test; signOut undoes it because USERKEY is static.
        Backend.signIn("u1");
    }

    @After
    public void signOut() {
        ContactUtils.USERKEY = "";
    }

    /** The list of a tab, once it shows that many rows and nothing is loading. */
    private RecyclerView list(int tab, int rows) throws Exception {
        // Idling the main looper runs pending fragment transactions and posted work, so the
        // fragments exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecycleFragment orders = (RecycleFragment) main.getSupportFragmentManager().findFragmentByTag(RecycleFragment.class.getName());
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so tab is
        // the pager position (0 all, 2 cancelled here).
        RecyclerView rv = (RecyclerView) orders.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.orders_vp + ":" + tab).getView().findViewById(R.id.rv);
        // The second condition keeps waiting while the latest dialog is still showing, so the rows
        // counted belong to a finished load.
        Backend.await(() -> rv.getAdapter().getItemCount() == rows && !ShadowDialog.getLatestDialog().isShowing());
        // Without a measure and layout the RecyclerView has no child views; the fixed 1000 by 5000
        // size is tall enough for every row these tests expect.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    private static List<String> states(RecyclerView rv) {
        List<String> states = new ArrayList<>();
        // getChildCount counts only laid-out rows, in screen order, so states lists what the user
        // sees from the top.
        for (int i = 0; i < rv.getChildCount(); i++) {
            states.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_state)).getText().toString());
        }
        return states;
    }

    /** Taps 确定 on the notice dialog, once it is drawn. */
    private static void sure() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the dialog be created and shown before its button is searched for.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
    }

    private String status(String orderId) {
        // Reads the status of the first server row matching the order id.
        return backend.server.rows("recycleOrders", "orderId", orderId).getJSONObject(0).getString("status");
    }

    @Test
    public void ordersFromTheStartListEachStatusPageByPage() throws Exception {
        main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        main.findViewById(R.id.tab_recycle_tv).performClick();
        // The first page holds 5 orders.
        RecyclerView all = list(0, 5);
        assertEquals(View.GONE, main.findViewById(R.id.home_ll).getVisibility());
        assertEquals(Arrays.asList("待上门", "待上门", "已完成", "已取消", "上门中"), states(all));
        assertTrue(Backend.texts(all.getChildAt(0)).containsAll(Arrays.asList("上门回收", "   家电  10-20kg", "取消预约")));
        assertTrue(Backend.texts(all.getChildAt(1)).contains("免费赠送"));

        SmartRefreshLayout refresh = (SmartRefreshLayout) ((View) all.getParent());
        // autoLoadmore returns true when it starts a load; the next page brings 2 rows, for 7 in
        // total, after which it returns false because nothing is left.
        assertTrue(refresh.autoLoadmore());
        list(0, 7);
        assertFalse("the last page was loaded", refresh.autoLoadmore());
        // A refresh drops the extra rows and returns to the first page of 5.
        assertTrue(refresh.autoRefresh());
        list(0, 5);

        ((ViewGroup) main.findViewById(R.id.order_tab)).getChildAt(2).performClick();
        // The click on the third tab child selects pager position 2, which lists only cancelled
        // orders, each offering to book again.
        RecyclerView cancelled = list(2, 2);
        assertEquals(Arrays.asList("已取消", "已取消"), states(cancelled));
        assertTrue(Backend.texts(cancelled.getChildAt(0)).contains("重新预约"));

        main.findViewById(R.id.tab_home_tv).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_ll).getVisibility());
    }

    @Test
    public void rowsOpenCancelDeleteAndBookAgain() throws Exception {
        // Extra tab=1 opens the activity straight on the recycle tab, so no tab click is needed
        // before the list appears.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabAct.class).putExtra("tab", 1);
        main = Robolectric.buildActivity(MainTabAct.class, intent).setup().get();
        RecyclerView all = list(0, 5);

        all.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(RecycleOrderDetailAct.class.getName(), detail.getComponent().getClassName());
        // The first row is order R1007, waiting for a visit.
        assertEquals("R1007", detail.getStringExtra("orderId"));

        // On a waiting row the button cancels the booking after the dialog is confirmed; the
        // server status turns "4" and the row then reads as cancelled.
        all.getChildAt(0).findViewById(R.id.btn_tv).performClick();
        sure();
        Backend.await(() -> "4".equals(status("R1007")));
        all = list(0, 5);
        assertEquals("已取消", states(all).get(0));

        // The current dialog is kept so a long click that opens none leaves getLatestDialog
        // unchanged.
        Dialog asked = ShadowDialog.getLatestDialog();
        all.getChildAt(1).performLongClick();
        assertSame("a waiting order can't be deleted", asked, ShadowDialog.getLatestDialog());
        // The third row, a finished order whose server id is R1005, may be deleted, so its long
        // click opens a new dialog.
        all.getChildAt(2).performLongClick();
        assertNotSame(asked, ShadowDialog.getLatestDialog());
        sure();
        all = list(0, 4);
        assertTrue(backend.server.rows("recycleOrders", "orderId", "R1005").isEmpty());
        // One row fewer; the remaining rows keep their order.
        assertEquals(Arrays.asList("已取消", "待上门", "已取消", "上门中"), states(all));

        // The cancelled R1007 row now books again, opening DoorRecycleMainAct with the same order
        // id.
        all.getChildAt(0).findViewById(R.id.btn_tv).performClick();
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(DoorRecycleMainAct.class.getName(), again.getComponent().getClassName());
        assertEquals("R1007", again.getStringExtra("orderId"));
    }
}
