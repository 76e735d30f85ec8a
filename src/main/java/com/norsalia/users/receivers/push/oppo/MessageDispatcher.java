/*
 * Routes an incoming push message string to an action. The text is first read as an intent URI,
 * and if any activity can handle that intent it is launched. Otherwise the text is tried as JSON,
 * then checked for a "command" prefix, and only logged if neither matches. Exceptions raised
 * during routing are caught and printed.
 */
package com.norsalia.users.receivers.push.oppo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.norsalia.users.tools.AppUtils;
import com.norsalia.users.tools.TestModeUtil;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDispatcher {
    public static void dispatch(Context context, String message) {
        Intent intent = null;
        try {
            // If parsing fails, intent stays null, which isSupportByIntent treats as unsupported,
            // so plain text such as "command:x" falls through to the text checks.
            intent = Intent.parseUri(message, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        try {
            if (!isSupportByIntent(context, intent)) {
                if (isJson(message)) {
                    Log.d("oppo ======>", "json command:" + message);
                    handleSptMsg(context, message);
                } else if (message.startsWith("command")) {
                    Log.d("oppo ======>", "run command:" + message);
                    handleCustomerMsg(context, message);
                } else {
                    Log.d("oppo ======>", "unknow command:" + message);
                }
            } else {
                // Starting an activity from a non-activity Context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleCustomerMsg(Context context, String message) {

    }

    /**
     * Reached only after isJson succeeded. Missing keys give "" from optString and null from
     * optJSONObject rather than throwing.
     */
    private static void handleSptMsg(Context context, String message) throws JSONException {
        JSONObject jsonObject = new JSONObject(message);
        String url = jsonObject.optString("actionUrl");
        String className = jsonObject.optString("actionActivity");
        String activityImgUrl = jsonObject.optString("logoUrl");
        String title = jsonObject.optString("title");
        String content = jsonObject.optString("content");
        JSONObject params = jsonObject.optJSONObject("actionParams");
        //TODO:处理自己的业务流程
        if (AppUtils.isApplicationInBackground(context)) {
            TestModeUtil.addLogString("应用在后台，暂时不处理透传消息");
        } else {
            TestModeUtil.addLogString("应用在前台，打开透传消息指定的网页");
        }
    }

    /**
     * Returns true only when at least one activity matches under MATCH_DEFAULT_ONLY, which limits
     * results to activities declaring CATEGORY_DEFAULT.
     */
    private static boolean isSupportByIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> info = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null && info.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * The parsed object is discarded. Any text that is not a JSON object, such as the array "[1]",
     * makes this return false.
     */
    private static boolean isJson(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
