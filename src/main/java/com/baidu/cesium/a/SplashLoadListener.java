package com.baidu.cesium.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.brivatec.gremorelib.SplashStepCallback;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.ads2.AudioConcatenator;

/**
 * Load result of splash 1 (the ad wrapper's listener, which the minifier put in this package). A
 * loaded ad is kept and shown in the container; a failed load ends the step.
 */
public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final Activity activity;
    public final ViewGroup container;
    public final SplashStepCallback callback;

    public SplashLoadListener(Activity activity, ViewGroup container, SplashStepCallback callback) {
        this.activity = activity;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        AudioConcatenator.normalSplashAd = ad;
        AudioConcatenator.isSplashRequested = false;
        callback.onAdLoadEnd(true);
        AudioConcatenator.showSplash(container, callback);
    }

    @Override
    public void onSplashLoadFail(int code, String message) {
        AudioConcatenator.log("devtest", "开屏1 加载失败: " + code + " " + message);
        AudioConcatenator.isSplashRequested = false;
        callback.onAdLoadEnd(false);
        callback.onForceEnd(false);
    }
}
