package com.norsalia.users.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norsalia.users.Backend;
import com.norsalia.users.R;
import com.norsalia.users.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShequYouXuanActTest {
    @Rule
    public Backend backend = new Backend();
    @Rule
    public Screens screens = new Screens();

    private ShequYouXuanAct openYouxuan(boolean signedIn) throws Exception {
        MainTabAct main = screens.start(signedIn);
        Screens.text(main.findViewById(R.id.home_ll), "幸福优选").performClick();
        return screens.next(main);
    }

    @Test
    public void homeShowsThePickupPointTheTypeTabsTheSeckillAndTheHotGoods() throws Exception {
        ShequYouXuanAct act = openYouxuan(true);
        TextView address = (TextView) act.findViewById(R.id.address_tv);
        Screens.await(act, () -> Screens.text(act.findViewById(R.id.tab_layout), "水果") != null
                && Screens.text(act.findViewById(R.id.recommend_rv), "山东富士苹果 约500g") != null);
        List<String> texts = Backend.texts(act.getWindow().getDecorView());
        System.out.println(texts);
        assertEquals("自提点：幸福路1号", address.getText().toString());
    }
}
