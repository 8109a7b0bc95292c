// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

/** Ad gates. No ad SDK runs here, so every gate is closed. */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private static final String NO_AD_SDK = "no ad SDK";

    private AdManager() {
    }

    public static AdManager get() {
        return INSTANCE;
    }

    /** A loader whose every request fails at once. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeoutMillis) {
                listener.onSplashLoadFail(-1, NO_AD_SDK);
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                listener.onError(-1, NO_AD_SDK);
            }

            @Override
            public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
                listener.onError(-1, NO_AD_SDK);
            }
        };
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
