/*
 * Checks how the address chooser feeds the youxuan order confirmation screen. A shop is opened,
 * one item is bought and checkout reaches WYouxuanCommitAct, which starts with the default
 * address. choose() walks the full round trip: tapping the order's address starts SelectAddressAct
 * for a result, an address is picked in its dialog, and the result code is handed back to the
 * order. The server's address table is then used to confirm that a newly entered address was
 * stored. A last test checks that confirming with nothing chosen only shows a prompt.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Takeout;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.youxuan.WYouxuanAct;
import com.norsalia.users.activitys.youxuan.WYouxuanCommitAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectAddressActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    /** 从确认订单选收货地址，回来后订单上是选定的地址 */
    private void choose(WYouxuanCommitAct order, String saved, String detail) throws Exception {
        // Tapping the address area starts the chooser for a result, and the started intent is
        // captured so the result can be delivered back against that same request.
        order.findViewById(R.id.address_main_layout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        SelectAddressAct act = screens.open(SelectAddressAct.class, request.intent);
        // The current latest dialog is kept so the wait below ends on a newly shown dialog rather
        // than on one left over from an earlier step.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        act.findViewById(R.id.choose_address_layout).performClick();
        Screens.await(act, () -> ShadowDialog.getLatestDialog() != before);
        ViewGroup list = (ViewGroup) Takeout.dialog().findViewById(R.id.recyclerView);
        // A null saved label takes the dialog's more_tv path to enter a new address; otherwise the
        // row showing that saved address is tapped.
        if (saved == null) {
            Screens.clickInDialog(R.id.more_tv);
        } else {
            Screens.row(list, saved).performClick();
        }
        ((EditText) act.findViewById(R.id.detail_address_et)).setText(detail);
        act.findViewById(R.id.sure_btn).performClick();
        Screens.await(act, act::isFinishing);
        // Only the result code is returned, with null data, so the order screen has to find the
        // chosen address by itself rather than from extras.
        shadowOf(order).receiveResult(request.intent, shadowOf(act).getResultCode(), null);
    }

    @Test
    public void theOrderTakesANewOrASavedAddressChosenInTheAddressDialog() throws Exception {
        screens.start(true);
        WYouxuanAct shop = screens.open(WYouxuanAct.class, new Intent(RuntimeEnvironment.getApplication(), WYouxuanAct.class).putExtra("shopId", "S1"));
        Screens.await(shop, () -> Screens.text(shop.findViewById(R.id.right_rv), "山东富士苹果 约500g") != null);
        Youxuan.inRow(shop.findViewById(R.id.right_rv), "砂糖橘 约500g", R.id.buy_btn).performClick();
        shop.findViewById(R.id.shopcar_jiesuan_tv).performClick();
        // Checkout starts WYouxuanCommitAct, which first shows the default address; the test waits
        // for it before changing anything.
        WYouxuanCommitAct order = screens.next(shop);
        Screens.await(order, () -> "幸福路1号3幢201".equals(Youxuan.text(order, R.id.address_tv)));

        // A new address with a detail keeps the current recipient name on the order.
        choose(order, null, "阳光大道9号2幢101");
        Screens.await(order, () -> "阳光大道9号2幢101".equals(Youxuan.text(order, R.id.address_tv)));
        assertEquals("小幸", Youxuan.text(order, R.id.name_tv));

        // Picking a saved address with an empty detail takes the name, phone and address of that
        // saved entry.
        choose(order, "幸福路1号3幢201", "");
        Screens.await(order, () -> "幸福路1号3幢201".equals(Youxuan.text(order, R.id.address_tv)));
        assertEquals(Arrays.asList("张三", "13800000001"), Arrays.asList(Youxuan.text(order, R.id.name_tv), Youxuan.text(order, R.id.tel_tv)));
        // u1 ends with two stored addresses, one of them the address entered in the first choose()
        // call.
        assertEquals(2, backend.server.rows("yxAddresses", "userKey", "u1").size());
    }

    @Test
    public void asksForAnAddress() {
        Backend.signIn("u1");
        // No order started this screen, so there is no result request and nothing has been chosen
        // yet.
        SelectAddressAct act = screens.open(SelectAddressAct.class, new Intent(RuntimeEnvironment.getApplication(), SelectAddressAct.class));
        act.findViewById(R.id.sure_btn).performClick();
        assertEquals("请选择或填写收货地址", ShadowToast.getTextOfLatestToast());
    }
}
