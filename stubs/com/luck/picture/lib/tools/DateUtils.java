package com.luck.picture.lib.tools;

/**
 * Stand-in for PictureSelector's duration text: milliseconds as mm:ss.
 */
public final class DateUtils {

    public static String timeParse(long duration) {
        long seconds = duration / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
