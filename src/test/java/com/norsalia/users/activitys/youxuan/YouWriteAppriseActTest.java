/*
 * Walks a community-shop order from the orders page to a posted review with one picture. The order
 * row's review link opens YouWriteAppriseAct; the test rates and writes, adds a picture through
 * the real picture selector and hands its result back by hand, then submits. It ends by checking
 * the saved comment and the order's isEvaluate flag. findList locates the selector's file list
 * within its window.
 */
package com.norsalia.users.activitys.youxuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.ShequYouXuanAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class YouWriteAppriseActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    @Test
    public void reviewRatesWritesAndAddsAPictureAndTheOrderLeavesToReview() throws Exception {
        ShequYouXuanAct act = Youxuan.open(screens, true);
        View toReview = Youxuan.ordersPage(act, 3);
        Youxuan.inRow(toReview, "山东富士苹果", R.id.pj_tv).performClick();
        YouWriteAppriseAct apprise = screens.next(act);
        Screens.await(apprise, () -> "幸福小区自提点".equals(Youxuan.text(apprise, R.id.dispatchname_tv)));

        apprise.findViewById(R.id.right_tv).performClick();
        // Sending with no rating is refused before anything else.
        assertEquals("请为本次购物评分", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) apprise.findViewById(R.id.shop_pf_rb)).getChildAt(3).performClick();
        ((EditText) apprise.findViewById(R.id.dispatch_content_et)).setText("苹果很甜");
        // "苹果很甜" has four characters, so the counter reads 4/200.
        assertEquals("4/200", Youxuan.text(apprise, R.id.dispatch_current_length_tv));

        // A small file in the app's external pictures folder gives the selector one entry to list;
        // its content does not matter to the checks here.
        File picture = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "apple.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ViewGroup pictures = (ViewGroup) apprise.findViewById(R.id.goods_recycleView);
        // With no pictures yet the first cell is the add cell, and tapping it starts the selector
        // for a result.
        pictures.getChildAt(0).findViewById(R.id.fiv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(apprise).getNextStartedActivityForResult();
        // The selector is opened with the exact intent the review screen sent.
        PictureSelectorActivity gallery = screens.open(PictureSelectorActivity.class, pick.intent);
        ListView files = findList(gallery.getWindow().getDecorView());
        files.performItemClick(files.getChildAt(0), 0, 0);
        Screens.text(gallery.getWindow().getDecorView(), "完成").performClick();
        // Robolectric does not pass results between activities by itself, so the selector's result
        // code and data are handed back to the review screen here.
        shadowOf(apprise).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Two cells means the picture plus the add cell, and exactly one upload must have been
        // made.
        Screens.await(apprise, () -> pictures.getChildCount() == 2);
        assertEquals(1, backend.server.uploads.size());

        apprise.findViewById(R.id.right_tv).performClick();
        Screens.await(apprise, apprise::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JSONObject comment = backend.server.data.getJSONArray("yxComments").getJSONObject(0);
        assertEquals("YX1001", comment.getString("orderId"));
        assertEquals("4.0", comment.getString("shopScore"));
        assertEquals("苹果很甜", comment.getString("content"));
        // Worked values: the one uploaded URL followed by a comma, and shopScore 4.0 from tapping
        // the fourth star (child 3).
        assertEquals("http://comm.example/img/1.jpg,", comment.getString("picture"));
        // The order's isEvaluate reads 2 once the review is saved.
        assertEquals("2", Youxuan.order(backend.server, "YX1001").getString("isEvaluate"));
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null when the tree has
     * none; the caller uses the result without a null check.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
