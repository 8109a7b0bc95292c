// Stand-in for the Bytedance live plugin SDK, which no registry serves; it starts nothing.
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;

/** Starts the live plugin; there is none here. */
public class LiveReflectFacade {
    public static void initLiveInPlugin(Application app, String appId, ILiveHostContextParam.Builder builder, boolean runInLiveProcess, LivePluginHelper.LiveInitCallback callback) {
    }
}
