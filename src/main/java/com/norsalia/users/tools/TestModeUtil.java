/*
 * Writes test-mode messages to logcat at info level under one fixed tag.
 */
package com.norsalia.users.tools;

import android.util.Log;

/**
 * 测试模式的日志
 */
public class TestModeUtil {
    public static final String TAG = "TestModeUtil";

    public static void addLogString(String log) {
        Log.i(TAG, log);
    }
}
