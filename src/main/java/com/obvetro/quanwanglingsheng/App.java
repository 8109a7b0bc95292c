package com.obvetro.quanwanglingsheng;

import android.app.Application;

import com.obvetro.quanwanglingsheng.utils.RingtoneCache;

/**
 * 应用基类，提供全局 Application 实例
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The catalogue is the app's own data, not MyApp's ad setup; every start passes here once.
        RingtoneCache.getInstance().loadData();
    }

    public static App getInstance() {
        return instance;
    }
}
