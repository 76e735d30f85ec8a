/*
 * Drives the recycle-order detail screen under Robolectric against the Backend rule, signed in as
 * u1 before each test. Every test opens the activity with an orderId extra, reads views by id,
 * and, where an action must reach the server, reads the order's status row back through the rule's
 * server. One test cancels a waiting order through a confirm dialog and then follows the rebook
 * button. Another maps each status to its text and to the visibility of the button and the free
 * label. The last checks that an unknown id shows the server's message as a toast and offers no
 * cancel action.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.base.ContactUtils;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecycleOrderDetailActTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        Backend.signIn("u1");
    }

    @After
    public void signOut() {
        // USERKEY is static, so it is emptied after each test to keep this class's sign-in from
        // carrying into later tests.
        ContactUtils.USERKEY = "";
    }

    /**
     * setup() runs the activity to resumed, which issues the detail request; the helper then waits
     * for either outcome of that request before handing the activity back.
     */
    private static RecycleOrderDetailAct open(String orderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecycleOrderDetailAct.class).putExtra("orderId", orderId);
        RecycleOrderDetailAct act = Robolectric.buildActivity(RecycleOrderDetailAct.class, intent).setup().get();
        // A filled order code marks a found order; a toast marks a failed lookup such as R9999,
        // which never fills the code, so waiting on the code alone would never end for it.
        Backend.await(() -> text(act, R.id.order_code_tv).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return act;
    }

    private static String text(RecycleOrderDetailAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * Looks the order up by orderId in the server's recycleOrders table and returns the status of
     * the first match, so a test can see what the screen actually sent.
     */
    private String status(String orderId) {
        return backend.server.rows("recycleOrders", "orderId", orderId).getJSONObject(0).getString("status");
    }

    @Test
    public void cancelsAWaitingOrderAfterAskingAndThenOffersToBookAgain() throws Exception {
        RecycleOrderDetailAct act = open("R1006");
        assertEquals("订单详情", text(act, R.id.title_tv));
        assertTrue(Backend.texts(act.getWindow().getDecorView()).containsAll(Arrays.asList("待上门", "旧衣服  10-20kg", "免费赠送",
                "2026/12/07（星期一）", "幸福路6号", "小幸   13800000001", "HS202612061006", "2026-12-06 10:00", "取消预约")));

        // The first tap only raises a confirm dialog; status "1" still on the server proves
        // nothing was sent before the user confirms.
        act.findViewById(R.id.btn).performClick();
        assertEquals("1", status("R1006"));
        // Idling the main looper lets the dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        // Waiting on the status text also waits for the cancel request, after which the server row
        // holds "4".
        Backend.await(() -> text(act, R.id.order_status_tv).equals("已取消"));
        assertEquals("4", status("R1006"));
        assertEquals("重新预约", text(act, R.id.btn));

        // After cancelling, the same button starts DoorRecycleMainAct and passes the cancelled
        // order's id on to it.
        act.findViewById(R.id.btn).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(DoorRecycleMainAct.class.getName(), next.getComponent().getClassName());
        assertEquals("R1006", next.getStringExtra("orderId"));
    }

    @Test
    public void statusTextAndButtonFollowTheStatus() throws Exception {
        RecycleOrderDetailAct visiting = open("R1003");
        assertEquals("上门中", text(visiting, R.id.order_status_tv));
        // A visiting order has no action, so the button is GONE, while free_tv is only INVISIBLE
        // and keeps its space in the layout.
        assertEquals(View.GONE, visiting.findViewById(R.id.btn).getVisibility());
        assertEquals(View.INVISIBLE, visiting.findViewById(R.id.free_tv).getVisibility());

        RecycleOrderDetailAct done = open("R1005");
        assertEquals("已完成", text(done, R.id.order_status_tv));
        assertEquals(View.GONE, done.findViewById(R.id.btn).getVisibility());

        assertEquals("已取消", text(open("R1004"), R.id.order_status_tv));
        RecycleOrderDetailAct byPlatform = open("R1002");
        // An order cancelled by the platform adds a suffix to the plain cancelled text, offers
        // rebooking and shows free_tv.
        assertEquals("已取消 (平台取消)", text(byPlatform, R.id.order_status_tv));
        assertEquals("重新预约", text(byPlatform, R.id.btn));
        assertEquals(View.VISIBLE, byPlatform.findViewById(R.id.free_tv).getVisibility());
    }

    @Test
    public void unknownOrderShowsTheServersText() throws Exception {
        RecycleOrderDetailAct act = open("R9999");
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // No text anywhere in the window carries the cancel label, so a missing order leaves no
        // action to take.
        assertFalse(Backend.texts(act.getWindow().getDecorView()).contains("取消预约"));
    }
}
