/*
 * Answers one question about the app's foreground state from the process list that ActivityManager
 * reports.
 */
package com.norsalia.users.tools;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用状态
 */
public class AppUtils {

    /** 应用的进程不在前台 */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named exactly as the package is checked; processes named with a
                // suffix such as ":remote" never match.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // When the list is null or holds no process named after the package, the app is reported
        // as in the background.
        return true;
    }
}
