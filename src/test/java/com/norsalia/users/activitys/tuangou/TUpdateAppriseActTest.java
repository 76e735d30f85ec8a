/*
 * Edits a saved group-buy review: open signs in, starts the screen for evaluate E1 and waits for
 * the stored average price, and comment reads the row back. The tests cover the picture grid
 * (viewer, delete, pick, upload, the nine-picture cap and a failed upload), the content and rating
 * rules checked before sending, and the saved fields after a submit. Picture counts show the grid
 * keeps one extra add cell after the pictures until nine are shown.
 */
package com.norsalia.users.activitys.tuangou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.Pictures;
import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.PhotoSlideAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TUpdateAppriseActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    private TUpdateAppriseAct open() throws Exception {
        Backend.signIn("u1");
        TUpdateAppriseAct act = screens.open(TUpdateAppriseAct.class, new Intent(RuntimeEnvironment.getApplication(), TUpdateAppriseAct.class)
                .putExtra("orderId", "T1001").putExtra("shopName", "老王烧烤").putExtra("evaluateId", "E1"));
        // Waiting for the stored average price of 60 keeps the tests from acting on a half-filled
        // form.
        Screens.await(act, () -> "60".equals(Youxuan.text(act, R.id.rj_et)));
        return act;
    }

    private JSONObject comment() {
        return backend.server.rows("comments", "evaluateId", "E1").getJSONObject(0);
    }

    @Test
    public void editsTheSavedReviewItsPicturesAndSendsIt() throws Exception {
        TUpdateAppriseAct act = open();
        ViewGroup grid = (ViewGroup) act.findViewById(R.id.apprise_img_rv);
        assertEquals("老王烧烤", Youxuan.text(act, R.id.title_tv));
        assertEquals("烤串好吃，环境一般", Youxuan.text(act, R.id.apprise_content_et));
        assertEquals(4f, ((RatingBar) act.findViewById(R.id.pf_rb)).getRating(), 0);
        // Three cells: the two stored pictures and the add cell.
        assertEquals(3, grid.getChildCount());

        grid.getChildAt(1).performClick();
        Intent slide = shadowOf(act).getNextStartedActivity();
        assertEquals(PhotoSlideAct.class.getName(), slide.getComponent().getClassName());
        // The viewer opens on the tapped picture, index 1, with the whole URL list so it can page
        // between them.
        assertEquals(1, slide.getIntExtra("position", 0));
        assertEquals(Arrays.asList("http://img.example/c1.jpg", "http://img.example/c2.jpg"), slide.getStringArrayListExtra("urls"));

        // Deleting the first picture leaves c2 and the add cell until the new picture arrives.
        grid.getChildAt(0).findViewById(R.id.ll_del).performClick();
        Screens.show(act);
        Pictures.pick(screens, act, R.id.apprise_img_rv, "grill.jpg");
        // Waiting for one upload and three cells again means the picked picture is uploaded and
        // back in the grid before the form is sent.
        Screens.await(act, () -> backend.server.uploads.size() == 1 && grid.getChildCount() == 3);
        ((EditText) act.findViewById(R.id.apprise_content_et)).setText("烤串好吃，上菜也快");
        ((RatingBar) act.findViewById(R.id.pf_rb)).setRating(5);
        act.findViewById(R.id.right_tv).performClick();
        Screens.await(act, act::isFinishing);
        assertEquals("修改评价成功", ShadowToast.getTextOfLatestToast());
        // Worked values: the kept c2 comes before the new upload, each URL ends in a comma, the
        // rating of five goes out as 5.0, the untouched price stays 60 and isUpdate is now 1.
        assertEquals(Arrays.asList("烤串好吃，上菜也快", "5.0", "60", "http://img.example/c2.jpg,http://comm.example/img/1.jpg,", "1"),
                Arrays.asList(comment().getString("content"), comment().getString("shopScore"), comment().getString("avgPrice"),
                        comment().getString("picture"), comment().getString("isUpdate")));
    }

    @Test
    public void sendsOnlyAReviewOfThreeCharactersOrMoreRatedAtLeastOneStar() throws Exception {
        TUpdateAppriseAct act = open();
        EditText content = (EditText) act.findViewById(R.id.apprise_content_et);
        content.setText("");
        act.findViewById(R.id.right_tv).performClick();
        // Empty content is refused with its own message before the length rule is checked.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        content.setText("好吃");
        act.findViewById(R.id.right_tv).performClick();
        // "好吃" is two characters, one short of the minimum of three.
        assertEquals("评价内容不能少于3个字", ShadowToast.getTextOfLatestToast());
        RatingBar rating = (RatingBar) act.findViewById(R.id.pf_rb);
        rating.setRating(0);
        // Setting zero stars is refused at once with a toast and the bar is put back to one star,
        // with no tap on send.
        assertEquals("最低评分为1星", ShadowToast.getTextOfLatestToast());
        assertEquals(1f, rating.getRating(), 0);
        Screens.show(act);
        // isUpdate still 0 shows that none of the refused attempts reached the backend.
        assertEquals("0", comment().getString("isUpdate"));
    }

    @Test
    public void picksNoMoreThanNinePicturesAndSaysSoWhenAnUploadFails() throws Exception {
        // Eight stored URLs leave the review one short of the nine-picture cap.
        comment().put("picture", "http://img.example/1.jpg,http://img.example/2.jpg,http://img.example/3.jpg,http://img.example/4.jpg,"
                + "http://img.example/5.jpg,http://img.example/6.jpg,http://img.example/7.jpg,http://img.example/8.jpg");
        TUpdateAppriseAct act = open();
        ViewGroup grid = (ViewGroup) act.findViewById(R.id.apprise_img_rv);
        // Nine cells: eight pictures and the add cell.
        assertEquals(9, grid.getChildCount());
        // The picker is asked for at most 9 − 8 = 1 picture.
        assertEquals(1, Pictures.tapAdd(act, R.id.apprise_img_rv).intent.getIntExtra("max_select_num", 0));
        Pictures.pick(screens, act, R.id.apprise_img_rv, "ninth.jpg");
        // At nine pictures the add cell is gone: the ninth cell now holds a picture with its
        // delete button showing, and the count stays nine.
        Screens.await(act, () -> grid.getChildCount() == 9 && grid.getChildAt(8).findViewById(R.id.ll_del).getVisibility() == android.view.View.VISIBLE);

        // Stopping the server makes the next upload fail.
        backend.server.stop();
        grid.getChildAt(0).findViewById(R.id.ll_del).performClick();
        Screens.show(act);
        Pictures.pick(screens, act, R.id.apprise_img_rv, "lost.jpg");
        Screens.await(act, () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // After one delete and a failed upload there are eight pictures plus the add cell, so the
        // failed picture is not kept in the grid.
        assertEquals(9, grid.getChildCount());
    }
}
