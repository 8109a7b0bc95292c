/*
 * Defers live plugin initialization into a Runnable: when run, it registers the caller's callback,
 * adds an AppLog background extra to the host builder if configured, then passes context, app id
 * and builder to the plugin init.
 */
package com.bytedance.android.openliveplugin;

import android.app.Application;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

import java.util.HashMap;

import util.HashMapBuilder;

class InitRunnable implements Runnable {
  final ILiveInitCallback liveInitCallback;
  final ILiveHostContextParam.Builder builder;
  final Application context;
  final String appId;
  final boolean runInLiveProcess;

  public InitRunnable(ILiveInitCallback initCallback,
                      ILiveHostContextParam.Builder builder,
                      Application context,
                      String appId,
                      boolean runInLiveProcess) {
    this.liveInitCallback = initCallback;
    this.builder = builder;
    this.context = context;
    this.appId = appId;
    this.runInLiveProcess = runInLiveProcess;
  }

  @Override
  public void run() {
    // Registered before initialization starts, so the listener is already in place when
    // initLiveInPlugin runs.
    LivePluginHelper.addInitListener(liveInitCallback);
    if(LivePluginHelper.getStopAppLogOnEnterBackground()) {
      //APP进入后台停AppLog采集的需要在此处添加字段
      HashMap<String, String> extra = HashMapBuilder.of("stop_applog_on_background", "1");
      // This has to happen before the builder is handed to initLiveInPlugin below.
      builder.addHostInitExtra(extra);
    }
    // The shared LivePluginHelper callback instance is passed here, not the caller's callback.
    LiveReflectFacade.initLiveInPlugin(context, appId, builder, runInLiveProcess,
        LivePluginHelper.LiveInitCallback.INSTANCE);
  }
}
