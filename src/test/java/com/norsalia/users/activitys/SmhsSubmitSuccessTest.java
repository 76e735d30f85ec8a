/*
 * Checks the booking success screen: the order detail link opens RecycleOrderDetailAct with the
 * same orderId it was given, and the back icon finishes the screen. No Backend rule is used,
 * because the screen is only checked for the intents it starts and for finishing.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norsalia.users.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmhsSubmitSuccessTest {

    @Test
    public void orderDetailOpensTheBookedOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmhsSubmitSuccess.class).putExtra("orderId", "R1008");
        SmhsSubmitSuccess act = Robolectric.buildActivity(SmhsSubmitSuccess.class, intent).setup().get();
        assertEquals("提交成功", ((TextView) act.findViewById(R.id.title_tv)).getText().toString());

        act.findViewById(R.id.order_detail_tv).performClick();
        // The detail screen receives the id under the same "orderId" key that this screen was
        // started with.
        Intent detail = shadowOf(act).getNextStartedActivity();
        assertEquals(RecycleOrderDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals("R1008", detail.getStringExtra("orderId"));

        act.findViewById(R.id.back_iv).performClick();
        assertTrue(act.isFinishing());
    }
}
