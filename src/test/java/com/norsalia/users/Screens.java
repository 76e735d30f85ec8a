package com.norsalia.users;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.SearchShopAct;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.base.ContactUtils;
import com.umeng.socialize.ShareAction;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The screens a test opened, as the system would open them: from the start (MainTabAct) or from the Intent
 * another screen started; laid out on a phone-sized window; all closed again after the test.
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The start, signed in as the test user when signedIn. */
    public MainTabAct start(boolean signedIn) {
        ContactUtils.USERKEY = signedIn ? "u1" : "";
        MainTabAct main = open(MainTabAct.class, null);
        ContactUtils.USERKEY = signedIn ? "u1" : "";
        return main;
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        show(controller.get());
        return controller.get();
    }

    /** Opens the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Lays the screen out and runs what is due on the main thread (and half a second more). */
    public static void show(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Waits for the answer, then lays the screen out again. */
    public static void await(Activity activity, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        Backend.await(() -> {
            show(activity);
            return condition.call();
        });
    }

    /** Taps a button of the dialog on top, once it is on the screen. */
    public static void clickInDialog(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The visible view showing exactly this text (none while the view is not there yet). */
    public static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows this text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + Backend.texts(list));
    }

    @Override
    protected void after() {
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        ContactUtils.USERKEY = "";
        SearchShopAct.choosePointAddressBean = null;
        ShequYouXuanAct.pickupInfo = null;
        ShareAction.shared.clear();
    }
}
