/*
 * Runs the startup splash ad sequence and the full-screen video interstitials around it, choosing
 * steps from AdManager and FkManager switches. checkSplashAd is the entry point and can be called
 * repeatedly. With the FK ad switch on, it requests the risk splash and one risk interstitial, and
 * shows the splash once it has loaded. Otherwise its first call shows or requests splash 1 and
 * schedules interstitial 1; later calls, or the end of splash 1, show splash 2, whose end requests
 * interstitial 2. One-shot flags, some static and some per instance, block duplicate requests
 * until resetAdFlag clears them.
 */
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.cesium.a.SplashLoadListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.brivatec.gremorelib.AdManager;
import com.brivatec.gremorelib.SplashStepCallback;
import com.brivatec.gremorelib.fk.bean.FkInfoConfig;
import com.brivatec.gremorelib.fk.manager.FkManager;
import com.brivatec.gremorelib.outmanager.listener.ISplashListener;
import com.brivatec.gremorelib.oututils.ThreadUtils;

import app.ads2.AdEventHandler;
import app.ads2.AudioConcatenator;

import kotlinx.coroutines.c0;

import app.ads3.AdShowCallback;
import app.ads3.SplashAdCallback;

public class OutSplashAdProcessor {
    /**
     * Replaced on every checkSplashAd call. The anonymous callbacks read this field when they
     * fire, so a callback made by an earlier call talks to the newest listener, and a null
     * listener turns each progress call into a no-op.
     */
    public ISplashListener splashListener;
    /**
     * Static, so it is shared by all instances and kept for the process until resetAdFlag. It is
     * set when splash 1's load reports failure. When it, splash2Failed, intAd1Started and
     * intAd2Started are all true, checkSplashAd only runs the timeout check.
     */
    public static boolean normalSplashFailed = false;
    public static boolean splash2Failed = false;
    /**
     * Per-instance guards, unlike the static flags around them. Through getInstance they act once
     * per reset, but an object made with the public constructor starts with its own false copies.
     */
    public boolean normalSplashRequested = false;
    public boolean splash2Requested = false;
    public boolean riskSplashRequested = false;
    public static boolean intAd1Started = false; // Flag to ensure only one interstitial ad is loaded
    public static boolean intAd2Started = false; // Flag to ensure only one interstitial ad is loaded
    /**
     * Set by the load callback that preRiskSplash installs when the risk splash fails; after that
     * the risk path only runs the timeout check.
     */
    public static boolean riskSplashFailed = false;
    /**
     * Keeps the risk interstitial to one request per reset, checked together with
     * c0.isRiskInterstitialReady().
     */
    public static boolean fkIntAdStarted = false;

    /**
     * Set by the first checkSplashAd call on the normal path before anything is requested, so
     * every later call takes the splash 2 branch, even while splash 1 is still loading.
     */
    public static boolean splashChecked = false;

    /**
     * True from loadSplash2's request until its load callback, setSplashLoadEnd or resetAdFlag
     * clears it; isSplashLoadEnd returns its negation on the normal path.
     */
    public static boolean splash2Loading = false;
    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE once, when Holder is first used by
     * getInstance, and its class initialization lock prevents a second copy.
     */
    public static class Holder {
        public static final OutSplashAdProcessor INSTANCE = new OutSplashAdProcessor();
    }

    public static OutSplashAdProcessor getInstance() {
        return Holder.INSTANCE;
    }

    public OutSplashAdProcessor() {
    }

    //未被使用，调用即抛出异常
    public static void unreachable() {
        throw null;
    }

    /**
     * Each call takes the first matching path. If no ad switch is open, it schedules a timeout
     * check or does nothing. While the SDK is not ready, it does nothing. With the FK ad switch
     * on, it takes the risk path. Once every normal step has failed or started, it only checks the
     * timeout. Otherwise it runs splash 1 on the first call and splash 2 on later ones.
     */
    public void checkSplashAd(final Activity activity, ViewGroup adContainer, ISplashListener listener) {
        this.splashListener = listener;
        if (!AdManager.isHasAdOpen()) {
            if (FkManager.isFinalAdjust()){
                // Runs checkLoadTimeout 100 ms later through ThreadUtils; when final adjust is
                // off, nothing cancels the progress here.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkLoadTimeout();
                    }
                }, 100);

            }

            return;
        }
        if (!AdManager.isAdSdkReady()) {
            return;
        }
        if (AdManager.isFkAdOpen()) {
            // Once the risk splash has failed to load, later calls only cancel the progress after
            // the timeout.
            if (riskSplashFailed){
                checkLoadTimeout();
                return;
            }
            // Requests the risk splash only on its first call per reset; the result arrives later
            // through the callback it stores.
            preRiskSplash(activity);
            //风控插屏只请求一次
            if (!c0.isRiskInterstitialReady()&&!fkIntAdStarted){
                fkIntAdStarted = true;
                loadFKInterstitialAd(activity);
            }
            // The risk splash is shown only if it has already loaded. If not, this call shows
            // nothing and returns, so a later checkSplashAd call is what displays it.
            CSJSplashAd splashAd= c0.riskSplashAd;
            if (splashAd!=null&&splashAd.getMediationManager()!=null&&splashAd.getMediationManager().isReady()){
                if (splashListener!=null){
                    // On this path progress is paused before the splash view goes in and cancelled
                    // when the step ends; it is never resumed.
                    splashListener.pauseProgressLoading();
                }
                SplashStepCallback splashCallback=new SplashStepCallback() {
                    @Override
                    public void onEndNextStep(boolean hasSkip) {
                        StepProcessor.setLastShowRiskTime();
                        if (splashListener != null) {
                            splashListener.cancelProgressLoading();
                        }
                    }

                    @Override
                    public void onAdShow(String pageType) {
                        StepProcessor.setLastShowRiskTime();
                        FkManager.reportSelfLog("show_kp_risk", "page_loading", pageType);
                    }
                };
                if (AdManager.isFkAdOpen()) {
                    CSJSplashAd splashAd1 = c0.riskSplashAd;
                    if (splashAd1 == null || splashAd1.getMediationManager() == null || !splashAd1.getMediationManager().isReady()) {
                        splashCallback.onForceEnd(false);
                        return;
                    }
                    // The listener is attached before the view is added, so events from this ad
                    // reach splashCallback.
                    c0.riskSplashAd.setSplashAdListener(new SplashAdCallback(adContainer, splashCallback, 0));
                    if (adContainer.getVisibility() != View.VISIBLE) {
                        adContainer.setVisibility(View.VISIBLE);
                    }
                    View splashView = c0.riskSplashAd.getSplashView();
                    // remove any existing parent
                    if (splashView != null) {
                        // An Android View can have only one parent and addView throws
                        // IllegalStateException otherwise, so a splash view still attached
                        // elsewhere is detached first.
                        ViewParent parent = splashView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(splashView);
                        }
                    }
                    adContainer.removeAllViews();
                    adContainer.addView(splashView);
                } else {
                    splashCallback.onForceEnd(false);
                }
            }
            return;
        }
        // All four normal steps are used up: both splashes failed and both interstitial requests
        // started, so only the timeout cancel is left.
        if (normalSplashFailed&&splash2Failed&&intAd1Started&&intAd2Started){
            checkLoadTimeout();
            return;
        }
        // Later calls show splash 2 if it is ready, cancel progress if it failed, and do nothing
        // while it is still loading.
        if (splashChecked) {
            if (!FkManager.isSingleSplash()) { //非单开屏时展示开屏2
                CSJSplashAd splashAd= AudioConcatenator.normalSplash2Ad;
                // && binds tighter than ||, so this reads as (splash 2 ready) || splash2Failed. A
                // non-null ad whose mediation manager is not ready, with no failure, falls through
                // and nothing happens.
                if (splashAd!=null&&splashAd.getMediationManager()!=null&&splashAd.getMediationManager().isReady()||splash2Failed){
                    if (splash2Failed){
                        if (splashListener != null) {
                            splashListener.cancelProgressLoading();
                        }
                    }else {
                        // When splash 2 ends, progress is cancelled and interstitial 2 is
                        // requested; its show pauses progress and logs the page type.
                        AudioConcatenator.showSplash2(adContainer, new SplashStepCallback() {

                            @Override
                            public void onEndNextStep(boolean hasSkip) {
                                if (splashListener != null) {
                                    splashListener.cancelProgressLoading();
                                }
                                loadInterstitialAd(activity);
                            }

                            @Override
                            public void onAdShow(String pageType) {
                                if (splashListener != null) {
                                    splashListener.pauseProgressLoading();
                                }
                                FkManager.reportSelfLog("show_kp_2", "page_loading", pageType);
                            }
                        });
                    }
                }
            }
        } else {
            // Set before any request, so a repeat call while splash 1 is loading takes the branch
            // above instead of requesting again.
            splashChecked = true;
            if (!normalSplashRequested) {
                normalSplashRequested = true;
                // Shared by both splash 1 routes below: the direct show and the load through
                // SplashLoadListener.
                SplashStepCallback splashCallback=new SplashStepCallback() {
                    @Override
                    public void onEndNextStep(boolean hasSkip) {
                        // In single splash mode splash 1 is the last step, so progress is
                        // cancelled. Otherwise progress resumes while splash 2 is requested and,
                        // if it has already loaded, shown straight away.
                        if (FkManager.isSingleSplash()) {
                            if (splashListener != null) {
                                splashListener.cancelProgressLoading();
                            }
                        } else {
                            if (splashListener != null) {
                                splashListener.resumeProgressLoading();
                            }
                            // A no-op when onAdShow has already requested splash 2, since
                            // loadSplash2 returns once splash2Requested is set.
                            loadSplash2(activity);
                            if (!FkManager.isSingleSplash()) { //非单开屏时展示开屏2
                                CSJSplashAd splashAd= AudioConcatenator.normalSplash2Ad;
                                // Same check as the later-call branch; if splash 2 is still
                                // loading, nothing is shown now and a later checkSplashAd call
                                // shows it.
                                if (splashAd!=null&&splashAd.getMediationManager()!=null&&splashAd.getMediationManager().isReady()||splash2Failed){
                                    if (splash2Failed){
                                        if (splashListener != null) {
                                            splashListener.cancelProgressLoading();
                                        }
                                    }else {
                                        AudioConcatenator.showSplash2(adContainer, new SplashStepCallback() {

                                            @Override
                                            public void onEndNextStep(boolean hasSkip) {
                                                if (splashListener != null) {
                                                    splashListener.cancelProgressLoading();
                                                }
                                                loadInterstitialAd(activity);
                                            }

                                            @Override
                                            public void onAdShow(String pageType) {
                                                if (splashListener != null) {
                                                    splashListener.pauseProgressLoading();
                                                }
                                                FkManager.reportSelfLog("show_kp_2", "page_loading", pageType);
                                            }
                                        });
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onAdShow(String pageType) {
                        if (splashListener != null) {
                            splashListener.pauseProgressLoading();
                        }
                        FkManager.reportSelfLog("show_kp_1", "page_loading", pageType);
                        // Splash 2 is requested as soon as splash 1 appears, so it loads while
                        // splash 1 is on screen; this also runs in single splash mode.
                        loadSplash2(activity);
                    }

                    @Override
                    public void onAdLoadEnd(boolean loadSuccess) {
                        // A failure sets normalSplashFailed, one of the four flags the all-failed
                        // check in checkSplashAd needs.
                        super.onAdLoadEnd(loadSuccess);
                        if (loadSuccess){
                            FkManager.reportTrackLog("track_splash1_ad_load_result", "success");
                        }else {
                            normalSplashFailed =true;
                            FkManager.reportTrackLog("track_splash1_ad_load_result", "fail");
                        }
                    }
                };
                // With no activity or container, or with normal ads off, the step ends at once
                // through onForceEnd(false).
                if (activity != null && adContainer != null) {
                    if (AdManager.isNormalAdOpen()) {
                        // An already loaded splash 1 is shown directly. Otherwise one request is
                        // made, guarded by AudioConcatenator.isSplashRequested; if a request is
                        // already out, the step ends instead of waiting.
                        if (AudioConcatenator.normalSplashAd != null && AudioConcatenator.normalSplashAd.getMediationManager() != null && AudioConcatenator.normalSplashAd.getMediationManager().isReady()) {
                            AudioConcatenator.showSplash(adContainer,splashCallback);
                        } else if (!AudioConcatenator.isSplashRequested) {
                                AdSlot adSlot;
                                AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
                                FkInfoConfig fkInfoConfig = FkManager.getCurConfigForId();
                                // The config's splashCodeId1 is used when non-empty, else
                                // StepProcessor.getSplashId1(). The accepted image size is the
                                // full screen in pixels, for example 1080 by 2400.
                                if (fkInfoConfig == null || fkInfoConfig.adInfo == null || TextUtils.isEmpty(fkInfoConfig.adInfo.splashCodeId1)) {
                                    adSlot = adSlotBuilder.setCodeId(StepProcessor.getSplashId1())
                                            .setImageAcceptedSize(activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels, activity.getApplicationContext().getResources().getDisplayMetrics().heightPixels)
                                            .build();
                                } else {
                                    adSlot = adSlotBuilder.setCodeId(fkInfoConfig.adInfo.splashCodeId1)
                                            .setImageAcceptedSize(activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels, activity.getApplicationContext().getResources().getDisplayMetrics().heightPixels)
                                            .build();
                                }
                                TTAdNative ttAdNative = AdManager.get().createAdNative(activity);
                                // Marked before loading so no other path sends a second request;
                                // resetAdFlag does not clear it.
                                AudioConcatenator.isSplashRequested = true;
                                AudioConcatenator.log("devtest", "开屏1 开始加载");
                                // The third argument, 3500, is the SDK load timeout in
                                // milliseconds.
                                ttAdNative.loadSplashAd(adSlot, new SplashLoadListener(activity,adContainer, splashCallback), 3500);
                        }else {
                            splashCallback.onForceEnd(false);
                        }
                    }else {
                        splashCallback.onForceEnd(false);
                    }
                }else {
                    splashCallback.onForceEnd(false);
                }
            }
            // Interstitial 1 is requested 500 ms after the first check, whether splash 1 was
            // requested, shown or failed.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFullScreenAd(activity);
                }
            }, 500);
        }

    }



    /**
     * Requests interstitial 1 at most once per reset, and only when it is not already ready.
     */
    private void loadFullScreenAd(final Activity activity){
        if (!c0.isFirstInterstitialReady() && !intAd1Started) {
            // Set before the null-activity check, so a call with no activity still uses up the one
            // attempt until resetAdFlag.
            intAd1Started=true;
            if (activity == null) {
                return;
            }
            // c0.firstInterstitialLoading is set just before the request below, so this stops a
            // second request from any other path that sets it.
            if (c0.isFirstInterstitialReady() || c0.firstInterstitialLoading) {
                return;
            }
            AdSlot adSlot;
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
            FkInfoConfig fkInfoConfig = FkManager.getCurConfigForId();
            // Uses intCodeId1 from config when non-empty, else StepProcessor.getIntId1(). The
            // request has orientation 1, is muted and has bid notification on.
            if (fkInfoConfig == null || fkInfoConfig.adInfo == null || TextUtils.isEmpty(fkInfoConfig.adInfo.intCodeId1)) {
                adSlot = adSlotBuilder.setCodeId(StepProcessor.getIntId1())
                        .setOrientation(1)
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setVolume(0.1f)//allows you to set the volume of the video when playing the ad, between 0z and 1.0.
                                .setBidNotify(true)//allows you to set whether to enable win and loss notification
                                .build()
                        )
                        .build();
            } else {
                adSlot = adSlotBuilder.setCodeId(fkInfoConfig.adInfo.intCodeId1)
                        .setOrientation(1)
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setVolume(0.1f)//allows you to set the volume of the video when playing the ad, between 0z and 1.0.
                                .setBidNotify(true)//allows you to set whether to enable win and loss notification
                                .build()
                        )
                        .build();
            }
            TTAdNative ttAdNative = AdManager.get().createAdNative(activity);

            c0.firstInterstitialLoading = true;
            ttAdNative.loadFullScreenVideoAd(adSlot,
                    new AdShowCallback(2));
        }
    }


//风控开屏
    public void preRiskSplash(Activity activity) {
        // Requests the risk splash at most once per reset and reports its load result through
        // c0.riskSplashCallback.
        if (!AdManager.isAdSdkReady()) {
            return;
        }
        if (riskSplashRequested) {
            return ;
        }
        // Set before the null-activity check, so a call without an activity still uses up the
        // single request.
        riskSplashRequested = true;
        // The callback only logs the load result and sets riskSplashFailed on failure; showing is
        // left to checkSplashAd.
        AudioConcatenator  loadCallback=new AudioConcatenator() {
            @Override
            public void onLoadSuccess() {
                FkManager.reportTrackLog("risk_splash_ad_load_result", "success");

            }
            @Override
            public void onLoadFail() {
                riskSplashFailed=true;
                FkManager.reportTrackLog("risk_splash_ad_load_result", "fail");
            }
        };
        if (activity == null) {
            return;
        }
        c0.riskSplashCallback = loadCallback;
        // An already loaded risk splash reports success at once and sends no new request.
        if (c0.riskSplashAd != null && c0.riskSplashAd.getMediationManager() != null && c0.riskSplashAd.getMediationManager().isReady()) {
            AudioConcatenator  callBack = c0.riskSplashCallback;
            if (callBack != null) {
                callBack.onLoadSuccess();
            }
            return;
        }
        // c0.riskSplashLoading is set right before each request below. While it is set, only the
        // callback is replaced and no new request goes out.
        if (c0.riskSplashLoading) {
            return ;
        }
        AdSlot adSlot;
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        FkInfoConfig fkInfoConfig = FkManager.getCurConfigForId();
        // Uses splashCodeIdR from config when non-empty; otherwise it falls back to
        // StepProcessor.getSplashId1(), the same default splash 1 uses.
        if (fkInfoConfig == null || fkInfoConfig.adInfo == null || TextUtils.isEmpty(fkInfoConfig.adInfo.splashCodeIdR)) {
            adSlot = adSlotBuilder.setCodeId(StepProcessor.getSplashId1())
                    .setImageAcceptedSize(activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels, activity.getApplicationContext().getResources().getDisplayMetrics().heightPixels)
                    .build();
        } else {
            adSlot = adSlotBuilder.setCodeId(fkInfoConfig.adInfo.splashCodeIdR)
                    .setImageAcceptedSize(activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels, activity.getApplicationContext().getResources().getDisplayMetrics().heightPixels)
                    .build();
        }
        TTAdNative ttAdNative = AdManager.get().createAdNative(activity);
        c0.riskSplashLoading = true;
        ttAdNative.loadSplashAd(adSlot, new AdEventHandler(13), 3500);
    }

    /**
     * Requests splash 2 at most once per reset and tracks it in the static splash2Loading flag
     * that isSplashLoadEnd reads.
     */
    public final void loadSplash2(Activity activity) {
        if (!AdManager.isAdSdkReady()) {
            return;
        }
        if (splash2Requested) {
            return;
        }
        splash2Requested = true;
        // Set before the activity check. On the null-activity return it stays true until
        // setSplashLoadEnd or resetAdFlag clears it, and until then isSplashLoadEnd returns false.
        splash2Loading=true;
        AudioConcatenator  loadCallback=new AudioConcatenator() {
            @Override
            public void onLoadSuccess() {
                splash2Loading=false;
                FkManager.reportTrackLog("track_splash2_ad_load_result", "success");
            }
            @Override
            public void onLoadFail() {
                splash2Failed=true;
                splash2Loading=false;
                FkManager.reportTrackLog("track_splash2_ad_load_result", "fail");
            }
        };
        if (activity == null) {
            return;
        }
        // This static field holds only the newest callback.
        AudioConcatenator.splash2Callback = loadCallback;
        if (AudioConcatenator.normalSplash2Ad != null && AudioConcatenator.normalSplash2Ad.getMediationManager() != null && AudioConcatenator.normalSplash2Ad.getMediationManager().isReady()) {
            AudioConcatenator callBack = AudioConcatenator.splash2Callback;
            if (callBack != null) {
                callBack.onLoadSuccess();
            }
            return;
        }
        // A static guard separate from splash2Requested. resetAdFlag does not clear it, so after a
        // reset the method returns here unless the ad has already loaded.
        if (AudioConcatenator.isSplash2Requested) {
            return;
        }
        AdSlot adSlot;
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
        FkInfoConfig fkInfoConfig = FkManager.getCurConfigForId();
        // Uses splashCodeId2 from config when non-empty, else StepProcessor.getSplashId2().
        if (fkInfoConfig == null || fkInfoConfig.adInfo == null || TextUtils.isEmpty(fkInfoConfig.adInfo.splashCodeId2)) {
            adSlot = adSlotBuilder.setCodeId(StepProcessor.getSplashId2())
                    .setImageAcceptedSize(activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels, activity.getApplicationContext().getResources().getDisplayMetrics().heightPixels)
                    .build();
        } else {
            adSlot = adSlotBuilder.setCodeId(fkInfoConfig.adInfo.splashCodeId2)
                    .setImageAcceptedSize(activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels, activity.getApplicationContext().getResources().getDisplayMetrics().heightPixels)
                    .build();
        }
        TTAdNative ttAdNative = AdManager.get().createAdNative(activity);
        AudioConcatenator.isSplash2Requested = true;
        AudioConcatenator.log("devtest", "开屏2 开始加载");
        ttAdNative.loadSplashAd(adSlot, new AdEventHandler(12), 3500);

    }

//加载风控插屏
    private void loadFKInterstitialAd(final Activity activity) {
        // This method has no one-shot flag of its own. The caller's fkIntAdStarted and the
        // c0.riskInterstitialLoading check keep it to one request.
        if (activity == null || c0.isRiskInterstitialReady() || c0.riskInterstitialLoading) {
            return;
        }

        AdSlot adSlot;
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder();

        FkInfoConfig fkInfoConfig = FkManager.getCurConfigForId();
        // Uses intCodeIdR from config when non-empty; otherwise it falls back to
        // StepProcessor.getIntId1(), the interstitial 1 default.
        if (fkInfoConfig == null || fkInfoConfig.adInfo == null || TextUtils.isEmpty(fkInfoConfig.adInfo.intCodeIdR)) {
            adSlot = adSlotBuilder.setCodeId(StepProcessor.getIntId1())
                    .setOrientation(1)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setMuted(true)
                            .setVolume(0.1f)//allows you to set the volume of the video when playing the ad, between 0z and 1.0.
                            .setBidNotify(true)//allows you to set whether to enable win and loss notification
                            .build()
                    )
                    .build();
        } else {
            adSlot = adSlotBuilder.setCodeId(fkInfoConfig.adInfo.intCodeIdR)
                    .setOrientation(1)
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setMuted(true)
                            .setVolume(0.1f)//allows you to set the volume of the video when playing the ad, between 0z and 1.0.
                            .setBidNotify(true)//allows you to set whether to enable win and loss notification
                            .build()
                    )
                    .build();
        }
        TTAdNative ttAdNative = AdManager.get().createAdNative(activity);
// step2:request interstitial ad
        c0.riskInterstitialLoading = true;
        ttAdNative.loadFullScreenVideoAd(adSlot,
                new AdShowCallback(5));
    }

//2插屏广告
    private void loadInterstitialAd(final Activity activity) {
        // Same rules as loadFullScreenAd, using intAd2Started, c0.isSecondInterstitialReady(),
        // c0.secondInterstitialLoading and intCodeId2.
        if (!c0.isSecondInterstitialReady() && !intAd2Started) {
            intAd2Started = true;
            if (activity == null) {
                return;
            }
            if (c0.isSecondInterstitialReady() || c0.secondInterstitialLoading) {
                return;
            }
            AdSlot adSlot;
            AdSlot.Builder adSlotBuilder = new AdSlot.Builder();
            FkInfoConfig fkInfoConfig = FkManager.getCurConfigForId();
            if (fkInfoConfig == null || fkInfoConfig.adInfo == null || TextUtils.isEmpty(fkInfoConfig.adInfo.intCodeId2)) {
                // Uses intCodeId2 from config when non-empty, else StepProcessor.getIntId2().
                adSlot = adSlotBuilder.setCodeId(StepProcessor.getIntId2())
                        .setOrientation(1)
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setVolume(0.1f)//allows you to set the volume of the video when playing the ad, between 0z and 1.0.
                                .setBidNotify(true)//allows you to set whether to enable win and loss notification
                                .build()
                        )
                        .build();
            } else {
                adSlot = adSlotBuilder.setCodeId(fkInfoConfig.adInfo.intCodeId2)
                        .setOrientation(1)
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setVolume(0.1f)//allows you to set the volume of the video when playing the ad, between 0z and 1.0.
                                .setBidNotify(true)//allows you to set whether to enable win and loss notification
                                .build()
                        )
                        .build();
            }
            TTAdNative ttAdNative = AdManager.get().createAdNative(activity);

            c0.secondInterstitialLoading = true;
            ttAdNative.loadFullScreenVideoAd(adSlot,
                    new AdShowCallback(0));
        }
    }

    /**
     * Cancels only when the elapsed time exceeds 5000 ms. With a start of 10000, a clock of 16000
     * gives 6000 and cancels, while 14000 gives 4000 and does not.
     */
    public final void checkLoadTimeout() {
        //            加载超过5秒或系统时间早于开始时间时，取消加载进度
        if ((System.currentTimeMillis() - StepProcessor.getStartLoadingTime()) > 5000L || System.currentTimeMillis() < StepProcessor.getStartLoadingTime()) {
            if (splashListener != null) {
                splashListener.cancelProgressLoading();

            }
        }
    }

    /**
     * True when there is nothing left to wait for: all ads off with final adjust on, SDK not
     * ready, normal ads off, or splash 2 failed. Otherwise it depends only on splash2Loading, so
     * it is also true before loadSplash2 has run.
     */
    public boolean isSplashLoadEnd(){
        if (!AdManager.isHasAdOpen()&&FkManager.isFinalAdjust()){
            return true;
        }
        if (!AdManager.isAdSdkReady()){
            return true;
        }
        if (!AdManager.isNormalAdOpen()) {
            return true;
        }else {
            if (splash2Failed){
                return true;
            }
            return !splash2Loading;
        }
    }

    /**
     * Clears every flag of this class so the next checkSplashAd starts over. It leaves the
     * listener untouched, along with the request and loading flags read through AudioConcatenator
     * and c0.
     */
    public void resetAdFlag() {
        normalSplashRequested = false;
        splash2Requested = false;
        intAd1Started = false; // Flag to ensure only one interstitial ad is loaded
        intAd2Started = false; // Flag to ensure only one interstitial ad is loaded
        normalSplashFailed = false;
        splash2Failed = false;
        riskSplashRequested = false;
        fkIntAdStarted = false;
        riskSplashFailed = false;
        splashChecked = false;
        splash2Loading=false;
    }

    /**
     * Clears only splash2Loading, which makes isSplashLoadEnd true on the normal path; the failure
     * and request flags stay as they are.
     */
    public void setSplashLoadEnd() {
        splash2Loading=false;
    }
}
