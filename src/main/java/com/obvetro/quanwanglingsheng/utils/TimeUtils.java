/*
 * Picks a greeting from the local hour and converts between seconds and "m:ss" strings.
 */
package com.obvetro.quanwanglingsheng.utils;

import java.util.Calendar;

/**
 * 时间与问候语工具类
 */
public class TimeUtils {

    public static String getGreeting() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour < 12) return "早上好";
        if (hour >= 12 && hour < 14) return "中午好";
        if (hour >= 14 && hour < 18) return "下午好";
        if (hour >= 18) return "晚上好";
        // Hours 0 through 5 fall through to this late-night greeting.
        return "夜深了";
    }

    public static String formatDuration(int seconds) {
        // For example, 125 gives "2:05"; minutes are not capped, so 3600 gives "60:00".
        int m = seconds / 60;
        int s = seconds % 60;
        return String.format("%d:%02d", m, s);
    }

    public static int parseDuration(String str) {
        try {
            String[] parts = str.split(":");
            // "3:07" gives 187. Null, a missing colon or non-numeric parts give 0, and extra parts
            // are ignored, so "1:02:03" gives 62.
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return 0;
        }
    }
}
