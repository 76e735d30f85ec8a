/*
 * Checks the two screens that show a shop's licence pictures, both given the same two-entry list.
 * ShopQualityAct lays out one view per picture, and tapping one opens PhotoSlideAct at that
 * picture's position. BusinessPicAct receives the list under a different extra key and shows one
 * row per picture.
 */
package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.norsalia.users.R;
import com.norsalia.users.Screens;
import com.norsalia.users.Youxuan;
import com.norsalia.users.activitys.pintuan.BusinessPicAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopQualityActTest {
    @Rule
    public Screens screens = new Screens();

    /**
     * The list has two entries, so each screen is expected to hold exactly two picture views.
     */
    private final ArrayList<String> pictures = new ArrayList<>(Arrays.asList("http://img.example/licence.jpg", "http://img.example/health.jpg"));

    @Test
    public void qualificationsOpenTheTappedPictureLarge() throws Exception {
        ShopQualityAct act = screens.open(ShopQualityAct.class, new Intent(RuntimeEnvironment.getApplication(), ShopQualityAct.class)
                .putStringArrayListExtra("businessPic", pictures));
        assertEquals("商家资质", Youxuan.text(act, R.id.title_tv));
        ViewGroup grid = (ViewGroup) act.findViewById(R.id.pic_list);
        assertEquals(2, grid.getChildCount());
        // Child index 1 is the second of two pictures, so the slide screen's title reads "2/2".
        grid.getChildAt(1).findViewById(R.id.iv).performClick();
        PhotoSlideAct slide = screens.next(act);
        assertEquals("2/2", Youxuan.text(slide, R.id.title_tv));
    }

    @Test
    public void businessPicturesShowEveryLicence() {
        BusinessPicAct act = screens.open(BusinessPicAct.class, new Intent(RuntimeEnvironment.getApplication(), BusinessPicAct.class)
                .putExtra("pics", pictures));
        assertEquals("营业执照", Youxuan.text(act, R.id.title_tv));
        assertEquals(2, ((ViewGroup) act.findViewById(R.id.rv)).getChildCount());
    }
}
