/*
 * Sets up the app when it starts. It fills a map with the build's channel, debug flag and expire
 * time, plus ids and keys read from string resources. It passes that map to
 * StepProcessor.stepInAppCreate and then registers an activity lifecycle listener. It also stores
 * itself in a static field so other code can reach the running instance.
 */
package com.obvetro.quanwanglingsheng;

import com.obvetro.gremoreadlib.R;
import com.brivatec.gremorelib.outmanager.StepProcessor;

import lifecycle.AppLifecycleCallbacks;

import java.util.HashMap;

/**
 * 配置广告接入初始化代码
 */
public class MyApp extends App {

    /**
     * Assigned only in onCreate, so it is null until the application has been created.
     */
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // 初始化SDK
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(StepProcessor.paramChannel, BuildConfig.adSparkChannel);
        map.put(StepProcessor.paramDebug, BuildConfig.DEBUG);
        // These three values come from BuildConfig constants, so they change only with a new
        // build, not at runtime.
        map.put(StepProcessor.paramExpireTime, BuildConfig.expireTime);

        // 首先初始化Gremore的appId
        map.put(StepProcessor.paramGreMoreAppId, getString(R.string.gremore_app_id));

        // 初始化其它广告
        // 开屏广告
        map.put(StepProcessor.paramSplashId1, getString(R.string.splash_code_id));
        map.put(StepProcessor.paramSplashId2, getString(R.string.splash_code_2_id));

        // 插页广告
        map.put(StepProcessor.paramIntId1, getString(R.string.interstitial_code_id));
        map.put(StepProcessor.paramIntId2, getString(R.string.interstitial_code_2_id));

        // 信息流广告
        map.put(StepProcessor.paramNativeId, getString(R.string.native_code_id));

        // 激励视频广告
        map.put(StepProcessor.paramRewardId, getString(R.string.reward_code_id));

        // 友盟统计
        map.put(StepProcessor.paramUmAppKey, getString(R.string.um_app_key));

        // 市场对接
        map.put(StepProcessor.paramSolarEngineAppKey, getString(R.string.solar_engine_app_id));

        // 调用初始化
        StepProcessor.stepInAppCreate(this, map);

        // 注册Activity生命周期监听
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static MyApp getInstance() {
        return instance;
    }
}
