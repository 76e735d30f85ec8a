/*
 * Drives three review-editing screens against the backend rule and checks both what they show and
 * what they save. Each test signs in, opens an activity with order and evaluate ids, waits for the
 * stored review to appear, then edits ratings, text or pictures and reads the saved row back
 * through comment. The first two tests wait for the screen to finish after sending, so the row is
 * read only once the save has completed. The third fills the picture grid by hand to check what a
 * tap on a local picture hands to the viewer.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.Pictures;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.adapters.YouXuanGridImageAdapter;
import com.norsalia.users.beans.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppriseActsTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    /**
     * Returns the first row of the comments table whose evaluateId matches, so each test reads
     * back the review it edited rather than another fixture row.
     */
    private JSONObject comment(String evaluateId) {
        return backend.server.rows("comments", "evaluateId", evaluateId).getJSONObject(0);
    }

    @Test
    public void takeawayReviewShowsItsScoresGoodsAndRiderAndSavesThem() throws Exception {
        Backend.signIn("u1");
        UpdateWAppriseAct act = screens.open(UpdateWAppriseAct.class, new Intent(RuntimeEnvironment.getApplication(), UpdateWAppriseAct.class)
                .putExtra("orderId", "W1001").putExtra("evaluateId", "E2").putExtra("shopName", "老李黄焖鸡"));
        // The stored content appearing in the text box marks the load as done; the assertions
        // below would otherwise read an empty form.
        Screens.await(act, () -> "有点凉了".equals(Youxuan.text(act, R.id.apprise_content_et)));
        assertEquals("老李黄焖鸡", Youxuan.text(act, R.id.shopname_tv));
        assertEquals(Arrays.asList("黄焖鸡米饭", "冰红茶"), Backend.texts(act.findViewById(R.id.good_flow_ll)));
        assertEquals("送得很快", Youxuan.text(act, R.id.dispatch_content_et));
        // The counter is the content length over a limit of 200: "有点凉了" has four characters,
        // giving 4/200.
        assertEquals("4/200", Youxuan.text(act, R.id.current_length_tv));
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_dispatch).getVisibility());

        ((ViewGroup) act.findViewById(R.id.shop_pf_rb1)).getChildAt(4).performClick();
        ((ViewGroup) act.findViewById(R.id.taste_pf_rb1)).getChildAt(4).performClick();
        ((EditText) act.findViewById(R.id.apprise_content_et)).setText("热乎的，好吃");
        ((CheckBox) act.findViewById(R.id.checkBox)).setChecked(true);
        Pictures.pick(screens, act, R.id.apprise_img_rv, "rice.jpg");
        // Two cells means the one new picture plus one more cell, since the saved picture field
        // below ends up holding only this upload.
        Screens.await(act, () -> ((ViewGroup) act.findViewById(R.id.apprise_img_rv)).getChildCount() == 2);
        act.findViewById(R.id.commit_tv).performClick();
        Screens.await(act, act::isFinishing);
        assertEquals("修改评价成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = comment("E2");
        // Worked values: tapping the fifth star (child 4) of the shop and taste bars sends 5.0,
        // the packing and dispatch scores, not touched here, go out as 4.0 and 5.0, the checked
        // box sends isAnonymous as 1, and the picture field is the uploaded URL followed by a
        // comma.
        assertEquals(Arrays.asList("热乎的，好吃", "5.0", "4.0", "5.0", "5.0", "送得很快", "1", "http://comm.example/img/1.jpg,"),
                Arrays.asList(saved.getString("content"), saved.getString("shopScore"), saved.getString("packingScore"), saved.getString("tasteScore"),
                        saved.getString("dispatchScore"), saved.getString("dispatchContent"), saved.getString("isAnonymous"), saved.getString("picture")));
    }

    @Test
    public void pintuanReviewWithoutDeliveryRatesTheGoodsAndSaysWhatTheRatingMeans() throws Exception {
        Backend.signIn("u1");
        PinTuanUpdateAppriseAct act = screens.open(PinTuanUpdateAppriseAct.class, new Intent(RuntimeEnvironment.getApplication(), PinTuanUpdateAppriseAct.class)
                .putExtra("orderId", "P1001").putExtra("evaluateId", "E3"));
        Screens.await(act, () -> "拼到了很划算".equals(Youxuan.text(act, R.id.et_count)));
        assertEquals("非常满意", Youxuan.text(act, R.id.tv_evaluate));
        assertEquals(View.GONE, act.findViewById(R.id.lin_dispatch).getVisibility());
        // Two cells here are the one stored picture and one more cell; the saved picture field
        // below still lists that picture.
        assertEquals(2, ((ViewGroup) act.findViewById(R.id.apprise_img_rv)).getChildCount());

        ((RatingBar) act.findViewById(R.id.pf_rb)).setRating(3);
        // The caption follows the rating bar: the loaded rating shows 非常满意, and three stars show
        // 一般.
        assertEquals("一般", Youxuan.text(act, R.id.tv_evaluate));
        act.findViewById(R.id.right_tv).performClick();
        Screens.await(act, act::isFinishing);
        // With the delivery block hidden no dispatch score is sent, so that field is null, while
        // the untouched picture is kept as its URL plus a trailing comma.
        assertEquals(Arrays.asList("3.0", null, "http://img.example/c3.jpg,"),
                Arrays.asList(comment("E3").getString("shopScore"), comment("E3").getString("dispatchScore"), comment("E3").getString("picture")));
    }

    @Test
    public void aPictureNotYetUploadedOpensInTheViewerByItsPath() throws Exception {
        Backend.signIn("u1");
        UpdateWAppriseAct act = screens.open(UpdateWAppriseAct.class, new Intent(RuntimeEnvironment.getApplication(), UpdateWAppriseAct.class)
                .putExtra("orderId", "W1001").putExtra("evaluateId", "E2").putExtra("shopName", "老李黄焖鸡"));
        RecyclerView grid = (RecyclerView) act.findViewById(R.id.apprise_img_rv);
        LocalMedia picture = new LocalMedia();
        picture.setPath("/sdcard/DCIM/rice.jpg");
        ((YouXuanGridImageAdapter) grid.getAdapter()).setList(new ArrayList<>(Arrays.asList(picture)));
        grid.getAdapter().notifyDataSetChanged();
        // The RecyclerView needs a layout pass after notifyDataSetChanged before getChildAt(0) has
        // a row to click.
        Screens.show(act);
        grid.getChildAt(0).performClick();
        assertEquals(Arrays.asList("/sdcard/DCIM/rice.jpg"), shadowOf(act).getNextStartedActivity().getStringArrayListExtra("urls"));
    }
}
