package com.norsalia.users;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.norsalia.users.activitys.MarketAct;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The takeaway market shop W1 of the stand-in, opened by the host with its shopId, its type pages and dialogs.
 */
public class Takeout {

    public static MarketAct open(Screens screens) throws Exception {
        MarketAct act = screens.open(MarketAct.class, new Intent(RuntimeEnvironment.getApplication(), MarketAct.class).putExtra("shopId", "W1"));
        // Returns only once the first type page lists goods, so callers can tap rows straight
        // away.
        Screens.await(act, () -> page(act, 0).getChildCount() > 0);
        return act;
    }

    /** The goods list of the type page, shown. */
    public static ViewGroup page(MarketAct act, int type) {
        ViewPager pager = (ViewPager) act.findViewById(R.id.content_pager);
        // Before the shop's types arrive the pager has no adapter. An empty, detached layout
        // stands in for the page, so waits on its child count keep polling instead of failing.
        if (pager.getAdapter() == null) {
            return new android.widget.FrameLayout(act);
        }
        pager.setCurrentItem(type, false);
        Screens.show(act);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager also keeps neighbouring pages as children. The shown page is the child
            // whose left edge matches the current scroll.
            if (page.getLeft() - pager.getScrollX() == 0) {
                return (ViewGroup) page;
            }
        }
        return (ViewGroup) pager.getChildAt(0);
    }

    /** Taps the view with this id in the row of the goods, on the type page. */
    public static void tap(MarketAct act, int type, String goods, int id) {
        Screens.row(page(act, type), goods).findViewById(id).performClick();
        Screens.show(act);
    }

    /** The dialog on top, laid out; its content view. */
    public static ViewGroup dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        // Dialogs are not laid out by the activity's pass. A fixed measure, 1080 wide and at most
        // 1920 high, makes their lists create rows that can be found.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewGroup) dialog.findViewById(android.R.id.content);
    }
}
