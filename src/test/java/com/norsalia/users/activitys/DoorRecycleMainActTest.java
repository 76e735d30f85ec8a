/*
 * Books door-to-door recycling visits through DoorRecycleMainAct and checks the order the server
 * stores. Every test signs in as u1 first and clears the static USERKEY afterwards. Screens open
 * through open(), which waits out the dialog shown while the page loads. Choices go through
 * pick(), which taps a field and then a row of the dialog that field shows.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.ui.ChooseTimeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoorRecycleMainActTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Runs before each test, so every screen here sees u1 as the signed-in user.
        Backend.signIn("u1");
    }

    @After
    public void signOut() {
        // USERKEY is static; without clearing it, the sign-in would carry into later tests in the
        // same JVM.
        ContactUtils.USERKEY = "";
    }

    private static DoorRecycleMainAct open(Intent intent) throws Exception {
        DoorRecycleMainAct act = Robolectric.buildActivity(DoorRecycleMainAct.class, intent).setup().get();
        // Requires the page to have shown a dialog while loading; the wait ends once that dialog
        // is gone.
        Backend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return act;
    }

    private static Intent booking() {
        return new Intent(RuntimeEnvironment.getApplication(), DoorRecycleMainAct.class);
    }

    private static String text(DoorRecycleMainAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Taps a row of the choice dialog on top. */
    private static void pick(DoorRecycleMainAct act, int viewId, int row) {
        act.findViewById(viewId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.day_list);
        // Measure and layout make the RecyclerView create its rows. Only rows that fit in the 2000
        // pixel height exist, so row must be one of those.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(row).performClick();
    }

    @Test
    public void booksAVisitFromTheStartAndOpensTheSuccessPage() throws Exception {
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        main.findViewById(R.id.door_recycle_tv).performClick();
        // The booking page is built from the intent the start screen fired, so the home entry is
        // covered too.
        DoorRecycleMainAct act = open(shadowOf(main).getNextStartedActivity());

        pick(act, R.id.choose_type_tv, 0);
        pick(act, R.id.weight_ll, 1);
        // Time row 0 shows as 尽快上门, but the order stores the first of the seven dates, as checked
        // below.
        pick(act, R.id.choose_time_ll, 0);
        ((TextView) act.findViewById(R.id.choose_address_tv)).setText("幸福路8号");
        // The contact dialog's finish button copies the name and phone onto the page.
        act.findViewById(R.id.phone_ll).performClick();
        Dialog contact = ShadowDialog.getLatestDialog();
        ((TextView) contact.findViewById(R.id.name_et)).setText("小福");
        ((TextView) contact.findViewById(R.id.phone_et)).setText("13900000002");
        contact.findViewById(R.id.finish_btn).performClick();
        act.findViewById(R.id.checkbox).performClick();
        assertEquals("旧衣服", text(act, R.id.choose_type_tv));
        assertEquals("10-20kg", text(act, R.id.choose_weight_tv));
        assertEquals("尽快上门", text(act, R.id.choose_time_tv));
        assertEquals("小福", text(act, R.id.text_receive_name));

        act.findViewById(R.id.commit_btn).performClick();
        // Commit finishes the page after the server accepts the order; R1008 is the id this test
        // expects the server to assign.
        Backend.await(act::isFinishing);
        Intent success = shadowOf(act).getNextStartedActivity();
        assertEquals(SmhsSubmitSuccess.class.getName(), success.getComponent().getClassName());
        assertEquals("R1008", success.getStringExtra("orderId"));
        // The stored order carries the user, the choices, the address and the phone; isFree and
        // status must both be 1 for this booking.
        JSONObject order = backend.server.rows("recycleOrders", "orderId", "R1008").getJSONObject(0);
        assertEquals("u1", order.getString("userKey"));
        assertEquals("旧衣服", order.getString("typeName"));
        assertEquals("10-20kg", order.getString("weight"));
        assertEquals(ChooseTimeDialog.get7date().get(0), order.getString("selectTime"));
        assertEquals("幸福路8号", order.getString("sendAddress"));
        assertEquals("13900000002", order.getString("sendPhone"));
        assertEquals("1", order.getString("isFree"));
        assertEquals("1", order.getString("status"));
    }

    @Test
    public void missingChoicesAreAskedForAndNothingIsBooked() throws Exception {
        DoorRecycleMainAct act = open(booking());
        // Validation stops at the first missing field. With nothing chosen it asks for the type;
        // once type, weight and time are picked it asks for the address.
        act.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择回收分类", ShadowToast.getTextOfLatestToast());
        pick(act, R.id.choose_type_tv, 2);
        pick(act, R.id.weight_ll, 0);
        pick(act, R.id.choose_time_ll, 3);
        act.findViewById(R.id.commit_btn).performClick();
        assertEquals("请填写上门地址", ShadowToast.getTextOfLatestToast());
        // A later time row shows its own date as picked, unlike row 0.
        assertEquals(ChooseTimeDialog.get7date().get(3), text(act, R.id.choose_time_tv));
        // The seeded recycleOrders hold 7 entries, so the count shows no order was added.
        assertEquals(7, backend.server.data.getJSONArray("recycleOrders").size());
    }

    @Test
    public void bookingAgainFillsInTheCancelledOrdersKind() throws Exception {
        // An orderId extra makes the page load that order and fill the form from it. The fields
        // arrive after a request, hence the wait on the type text.
        DoorRecycleMainAct act = open(booking().putExtra("orderId", "R1004"));
        Backend.await(() -> text(act, R.id.choose_type_tv).length() > 0);
        assertEquals("旧衣服", text(act, R.id.choose_type_tv));
        assertEquals("10kg以下", text(act, R.id.choose_weight_tv));
        assertEquals("幸福路4号", text(act, R.id.choose_address_tv));
        assertEquals("13800000001", text(act, R.id.text_receive_phone));
    }

    @Test
    public void typeShowsItsPriceAndPointsAndLeadsToItsCostRules() throws Exception {
        DoorRecycleMainAct act = open(booking());
        // The banner's first child is its ViewPager, expected to hold one page.
        assertEquals(1, ((ViewPager) act.banner.getChildAt(0)).getAdapter().getCount());
        // Type row 2 brings its price range and the points for giving it away free.
        pick(act, R.id.choose_type_tv, 2);
        assertEquals("参考价：20-80元/台  计费规则 >", text(act, R.id.price_range_tv));
        assertEquals("免费赠送可得50积分", text(act, R.id.score_tv));

        act.findViewById(R.id.price_range_tv).performClick();
        Intent rules = shadowOf(act).getNextStartedActivity();
        assertEquals(CostRulesAct.class.getName(), rules.getComponent().getClassName());
        // The rules page gets flag 2 for this type.
        assertEquals(2, rules.getIntExtra("flag", 0));

        // right_tv leads to the start screen on tab 1.
        act.findViewById(R.id.right_tv).performClick();
        Intent orders = shadowOf(act).getNextStartedActivity();
        assertEquals(MainTabAct.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("tab", 0));
    }
}
