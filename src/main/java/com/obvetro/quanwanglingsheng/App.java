package com.obvetro.quanwanglingsheng;

import android.app.Application;

/**
 * 应用基类，提供全局 Application 实例
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }
}
