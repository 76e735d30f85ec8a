package com.norsalia.users;

import com.norsalia.users.activitys.MainTabAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the platform stand-in and MainTabAct under Robolectric, its host here; prints what the screen shows.
 * Not a test: surefire runs it only when asked by name (mvn -q test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void main() throws Exception {
        MainTabAct act = Robolectric.buildActivity(MainTabAct.class).setup().get();
        // The condition holds at once, so the wait runs a single time before the screen's texts
        // are read.
        Backend.await(() -> true);
        System.out.println("== " + act.getClass().getSimpleName() + " (platform stand-in at " + backend.server.url() + ") ==");
        // Prints every text under the decor view, in the order Backend.texts returns them.
        for (String text : Backend.texts(act.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
