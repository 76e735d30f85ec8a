package com.norsalia.users;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.net.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.PlatformServer;

/**
 * The platform stand-in, started in-process on a free port for one test, with the host setting pointing at it.
 */
public class Backend extends ExternalResource {
    public PlatformServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port.
        server = new PlatformServer(PlatformServer.DATA_FILE).start(0);
        // OkHttpUtils requests then go to this server.
        System.setProperty(OkHttpUtils.HOST, server.url());
    }

    @Override
    protected void after() {
        server.stop();
        // Cleared so later tests do not reach a stopped server.
        System.clearProperty(OkHttpUtils.HOST);
    }

    /** Signs the user in as the app keeps it (the start reads the kept key back). */
    public static void signIn(String userKey) {
        // Stored both in preferences and in memory, because the start reads the stored key back
        // over the in-memory one.
        SPreUtils.setParam(RuntimeEnvironment.getApplication(), "userKey", userKey);
        ContactUtils.USERKEY = userKey;
    }

    /** Runs the main looper until the condition holds: answers arrive from other threads. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Polls every 10 ms for up to 10 s, idling the main looper each turn so posted callbacks
        // run.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /** The texts a user sees under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and everything under them are skipped, as are empty texts.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
