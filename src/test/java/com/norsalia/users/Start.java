package com.norsalia.users;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.users.activitys.MainTabAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs MainTabAct under Robolectric, its host here, and prints what its screen shows.
 * Not a test: surefire runs it only when asked by name (mvn -q test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void main() {
        MainTabAct act = Robolectric.buildActivity(MainTabAct.class).setup().get();
        System.out.println("== " + act.getClass().getSimpleName() + " ==");
        print(act.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
