/*
 * A SplashStepCallback whose load-end override logs the splash 1 load result to FkManager as
 * success or fail. Its end-step and show overrides throw a NullPointerException when called.
 */
package com.brivatec.gremorelib.outmanager;

import com.brivatec.gremorelib.SplashStepCallback;
import com.brivatec.gremorelib.fk.manager.FkManager;

class Splash1Callback extends SplashStepCallback {

    @Override
    public void onEndNextStep(boolean hasSkip) {
        OutSplashAdProcessor.unreachable();
        throw null;
    }

    @Override
    public void onAdShow(String pageType) {
        super.onAdShow(pageType);
        throw null;
    }

    @Override
    public void onAdLoadEnd(boolean loadSuccess) {
        FkManager.reportTrackLog("track_splash1_ad_load_result", loadSuccess ? "success" : "fail");
    }
}
