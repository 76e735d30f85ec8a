/*
 * Opens CostRulesAct with a flag extra and checks what it shows for a rules answer, a business
 * failure and a server that cannot be reached. The rules arrive over the network after setup, so
 * each test waits on the adapter or on the latest toast.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.net.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CostRulesActTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The flag picks which rules are asked for: 1 answers with two titles and 9 with a failure
     * message.
     */
    private CostRulesAct open(int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CostRulesAct.class).putExtra("flag", flag);
        return Robolectric.buildActivity(CostRulesAct.class, intent).setup().get();
    }

    @Test
    public void showsEachRuleTitleWithItsRows() throws Exception {
        CostRulesAct act = open(1);
        RecyclerView list = (RecyclerView) act.findViewById(R.id.title_recycleView);
        // The two adapter items are the two rule titles. Measure and layout are needed before
        // reading texts, because RecyclerView creates no child views until it is laid out.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> texts = Backend.texts(list);
        assertEquals("计费规则", ((TextView) act.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("旧衣服", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("10kg以内", "0.4元/kg", "10kg以上", "纸箱书本", "5kg起收")));
        // 家电 is not among flag 1's titles, so it must not show.
        assertFalse(texts.contains("家电"));
    }

    @Test
    public void businessFailureShowsTheServersText() throws Exception {
        open(9);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无该类型的计费规则", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverThatDoesNotAnswerShowsBadNetwork() throws Exception {
        int port;
        // Binding port 0 takes a free port, and closing the socket at once leaves a port nothing
        // listens on, so requests to it fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // OkHttpUtils.HOST is read as a system property, so setting it to the closed port sends
        // the activity's requests there.
        System.setProperty(OkHttpUtils.HOST, "http://127.0.0.1:" + port);
        open(1);
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bad_network), ShadowToast.getTextOfLatestToast());
    }
}
