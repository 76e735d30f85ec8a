/*
 * Checks that the payment-success screen, built through its lifecycle with no extras, shows 支付成功
 * as its title and finishes when its back icon is tapped.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norsalia.users.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WPaySuccessActTest {

    @Test
    public void showsItsTitleAndCloseFinishesIt() {
        // setup() runs create, start and resume, so the views and their click listeners exist
        // before the checks.
        WPaySuccessAct act = Robolectric.buildActivity(WPaySuccessAct.class).setup().get();
        assertEquals("支付成功", ((TextView) act.findViewById(R.id.title_tv)).getText().toString());
        act.findViewById(R.id.back_iv).performClick();
        assertTrue(act.isFinishing());
    }
}
