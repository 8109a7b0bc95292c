// Stand-in for the Bytedance live plugin SDK, which no registry serves; it starts nothing.
package com.bytedance.android.openliveplugin;

import com.bytedance.android.live.base.api.ILiveInitCallback;

/** The live plugin's host side. */
public class LivePluginHelper {
    public static void addInitListener(ILiveInitCallback callback) {
    }

    public static boolean getStopAppLogOnEnterBackground() {
        return false;
    }

    public static class LiveInitCallback {
        public static final LiveInitCallback INSTANCE = new LiveInitCallback();
    }
}
