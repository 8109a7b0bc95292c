/*
 * Holds base addresses as constants and builds the privacy and user agreement page addresses from
 * the LEYIN base plus the running app's package name.
 */
package com.obvetro.gremoreadlib;

import com.brivatec.gremorelib.oututils.Utils;

public class AppConfig {
    public static final String OBVETRO = "http://policy-d.example";

    public static final String LEYIN = "http://policy-c.example";// 默认
    public static final String XIZHOU = "http://policy-h.example";
    public static final String ZHIJIANMOFANG = "http://policy-k.example";
    public static final String WUHANTX = "http://policy-g.example";
    public static final String GOOODTOOL = "http://policy-a.example";
    public static final String SYLEZHI = "http://policy-f.example";
    public static final String YUNBAN = "http://policy-j.example";
    public static final String HFZIYUN = "http://policy-b.example";
    public static final String QIONZHOUSL = "http://policy-e.example";
    public static final String YUAN1 = "http://policy-i.example";
    /**
     * Both values are computed once during class initialisation, so Utils.getApp() must already
     * return the application when AppConfig is first touched.
     */
    public static final String PRIVACY_URL = getPrivacyUrl();
    public static final String USER_URL = getUserUrl();

    public static String getPrivacyUrl() {
        // Dots in the package name become underscores, so a package a.b.c yields the path
        // /policy/privacy_a_b_c.html under the LEYIN base.
        return LEYIN + "/policy/privacy_" + Utils.getApp().getPackageName().replace(".", "_") + ".html";

    }

    public static String getUserUrl() {
        return LEYIN + "/policy/user_" + Utils.getApp().getPackageName().replace(".", "_") + ".html";
    }
}
