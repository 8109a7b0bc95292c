// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib;

/** Ad gates. No ad SDK runs here, so every gate is closed. */
public final class AdManager {
    private AdManager() {
    }

    public static boolean isHasAdOpen() {
        return false;
    }

    public static boolean isAdSdkReady() {
        return false;
    }

    public static boolean isNormalAdOpen() {
        return false;
    }

    public static boolean isFkAdOpen() {
        return false;
    }

    public static boolean isNormalIntAdOpen() {
        return false;
    }
}
