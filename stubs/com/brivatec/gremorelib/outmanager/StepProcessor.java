// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.brivatec.gremorelib.IPolicyDialogCallback;
import com.brivatec.gremorelib.oututils.Utils;
import com.brivatec.gremorelib.outmanager.listener.IRemoveProgressListener;
import com.brivatec.gremorelib.outmanager.listener.ISplashListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The steps of the app's start and home screen. No ad SDK runs here: the steps keep the consent,
 * the ids and the times, and let the app's own flow go on.
 */
public final class StepProcessor {
    public static final String paramChannel = "channel";
    public static final String paramDebug = "debug";
    public static final String paramExpireTime = "expireTime";
    public static final String paramGreMoreAppId = "groMoreAppId";
    public static final String paramSplashId1 = "splashId1";
    public static final String paramSplashId2 = "splashId2";
    public static final String paramIntId1 = "intId1";
    public static final String paramIntId2 = "intId2";
    public static final String paramNativeId = "nativeId";
    public static final String paramRewardId = "rewardId";
    public static final String paramUmAppKey = "umAppKey";
    public static final String paramSolarEngineAppKey = "solarEngineAppKey";

    private static final String PREFS = "gremore_steps";
    private static final String KEY_POLICY_AGREED = "policy_agreed";

    private static final Map<String, Object> params = new HashMap<>();
    private static long startLoadingTime;
    private static long lastShowRiskTime;

    private StepProcessor() {
    }

    public interface IPreCheckLoading {
        void onProgress(int progress);

        void onFinish();
    }

    public static void stepInAppCreate(Application app, Map<String, Object> map) {
        Utils.init(app);
        params.clear();
        params.putAll(map);
    }

    public static void preCheckLoading(IPreCheckLoading callback) {
        new Handler(Looper.getMainLooper()).post(callback::onFinish);
    }

    public static void stepAgreePolicy() {
        prefs().edit().putBoolean(KEY_POLICY_AGREED, true).apply();
    }

    /** Read by FkManager.canGotoStartLoading. */
    public static boolean isPolicyAgreed() {
        return prefs().getBoolean(KEY_POLICY_AGREED, false);
    }

    public static void stepInLoadingStart(Activity activity) {
        startLoadingTime = System.currentTimeMillis();
        OutSplashAdProcessor.getInstance().resetAdFlag();
    }

    /** Every frame of the splash: the splash-ad sequence moves on (with the ad gates closed it only waits). */
    public static void stepLoadingCheck(Activity activity, ViewGroup adContainer, ISplashListener listener) {
        OutSplashAdProcessor.getInstance().checkSplashAd(activity, adContainer, listener);
    }

    public static boolean isSplashLoadEnd() {
        return OutSplashAdProcessor.getInstance().isSplashLoadEnd();
    }

    public static void setSplashLoadEnd() {
        OutSplashAdProcessor.getInstance().setSplashLoadEnd();
    }

    public static void stepInLoadingEnd(Activity activity, IRemoveProgressListener listener) {
        listener.remove();
    }

    public static void stepInitHome(Activity activity, IPolicyDialogCallback callback) {
    }

    public static void stepHomeChangeTab(Activity activity, int index) {
    }

    public static void stepHomeIntent(Activity activity) {
    }

    /** MainActivity hands Back to this step: it leaves the home screen. */
    public static void stepHomeBack(Activity activity) {
        activity.finish();
    }

    public static void stepStopHome() {
    }

    public static void stepDestroyHome() {
    }

    public static String getSplashId1() {
        return (String) params.get(paramSplashId1);
    }

    public static String getSplashId2() {
        return (String) params.get(paramSplashId2);
    }

    public static String getIntId1() {
        return (String) params.get(paramIntId1);
    }

    public static String getIntId2() {
        return (String) params.get(paramIntId2);
    }

    public static String getNativeId() {
        return (String) params.get(paramNativeId);
    }

    public static long getStartLoadingTime() {
        return startLoadingTime;
    }

    public static void setLastShowRiskTime() {
        lastShowRiskTime = System.currentTimeMillis();
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
