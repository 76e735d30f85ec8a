/*
 * Checks how MessageDispatcher.dispatch handles pass-through text by capturing ShadowLog output
 * and the activities it starts. A JSON payload is logged first; a second log line then depends on
 * the process importance that appIs gives the shadow ActivityManager. An intent URI is started and
 * logs nothing. Text starting with "command " is logged as a run command, and any other text as
 * unknow.
 */
package com.norsalia.users.receivers.push.oppo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.norsalia.users.activitys.MessageDetailAct;
import com.norsalia.users.tools.TestModeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {
    static final String PAYLOAD = "{\"actionUrl\":\"http://m.platform.example/activity/show/12\",\"actionActivity\":\"\","
            + "\"logoUrl\":\"\",\"title\":\"周末特惠\",\"content\":\"满50减10\",\"actionParams\":{\"id\":\"12\"}}";

    /** OPPO 推送服务把透传消息交给应用 */
    private static List<String> dispatch(String message) {
        // Clearing the log first makes the returned list hold only this dispatch's entries.
        ShadowLog.clear();
        MessageDispatcher.dispatch(RuntimeEnvironment.getApplication(), message);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logs.add(item.tag + ": " + item.msg);
        }
        return logs;
    }

    /** 本应用的进程处在的状态 */
    private static void appIs(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = importance;
        // setProcesses replaces the whole process list, so this single entry decides how the app's
        // state is read.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void aJsonPayloadIsReadAndLoggedByWhereTheAppIs() {
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        assertEquals(java.util.Arrays.asList("oppo ======>: json command:" + PAYLOAD,
                TestModeUtil.TAG + ": 应用在前台，打开透传消息指定的网页"), dispatch(PAYLOAD));
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // With the cached importance only the second line changes, now saying the message is not
        // handled in the background.
        assertEquals(TestModeUtil.TAG + ": 应用在后台，暂时不处理透传消息", dispatch(PAYLOAD).get(1));
    }

    @Test
    public void anIntentThatResolvesIsStartedAndOtherTextIsOnlyLogged() {
        // The intent is written in intent: URI form together with its msgId extra, so dispatch has
        // to parse it back.
        String intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailAct.class).putExtra("msgId", "7").toUri(Intent.URI_INTENT_SCHEME);
        // The resolved intent is started without writing anything to the log.
        assertEquals(Collections.emptyList(), dispatch(intent));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailAct.class.getName() + " 7", started.getComponent().getClassName() + " " + started.getStringExtra("msgId"));
        // Text beginning with "command " is logged as a run command and nothing is started.
        assertEquals(Collections.singletonList("oppo ======>: run command:command refresh"), dispatch("command refresh"));
        assertEquals(Collections.singletonList("oppo ======>: unknow command:hello"), dispatch("hello"));
    }
}
