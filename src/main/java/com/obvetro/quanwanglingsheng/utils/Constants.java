/*
 * Collects app-wide fixed values: the identity sent with each request, the server base address,
 * paging sizes, Intent extra keys and SharedPreferences names. BASE_URL is read from the
 * catalogue.url system property when the class initializes, unlike the literal constants.
 */
package com.obvetro.quanwanglingsheng.utils;

/**
 * 全局常量定义
 */
public class Constants {
    /**
     * Both of these go into every request map built by RequestUtils.getBaseQueryMap.
     */
    public static final String PACKAGE_NAME = "com.obvetro.quanwanglingsheng";
    public static final String VERSION_NAME = "1.0.0";
    // ====================== 服务器基础地址 ======================
    // 格式：协议+主机名
    public static final String BASE_URL = System.getProperty("catalogue.url", "https://server.example");

    /**
     * As compile-time constants, these ints are copied into the code that reads them, so changing
     * one means recompiling those callers.
     */
    public static final int PAGE_SIZE = 8;        // 分页每页条数
    public static final int RANKING_LIMIT = 20;   // 排行榜显示数量

    // Intent Key 常量
    public static final String EXTRA_RINGTONE = "extra_ringtone";
    public static final String EXTRA_RINGTONE_LIST = "extra_ringtone_list";
    public static final String EXTRA_IS_LOCAL_WORK = "extra_is_local_work";
    public static final String EXTRA_CATEGORY_ID = "extra_category_id";
    public static final String EXTRA_CATEGORY_NAME = "extra_category_name";

    // SharedPreferences Key（收藏/设置/隐私用）
    public static final String SP_NAME = "lingku_prefs";
    /**
     * These are keys within the preferences file named by SP_NAME.
     */
    public static final String SP_FAVORITES = "favorites";
    public static final String SP_PRIVACY_AGREED = "privacyAgreed";
    public static final String SP_SEARCH_HISTORY = "searchHistory";
    public static final String SP_LAST_SYNC_TIME = "lastSyncTime";
}
