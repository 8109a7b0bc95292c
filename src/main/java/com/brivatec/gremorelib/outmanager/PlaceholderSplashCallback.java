/*
 * A SplashStepCallback whose three overrides each run throw null, so calling any of them throws a
 * NullPointerException.
 */
package com.brivatec.gremorelib.outmanager;

import com.brivatec.gremorelib.SplashStepCallback;

class PlaceholderSplashCallback extends SplashStepCallback {

    @Override
    public void onEndNextStep(boolean hasSkip) {
        throw null;
    }

    @Override
    public void onAdShow(String pageType) {
        throw null;
    }

    @Override
    public void onAdLoadEnd(boolean loadSuccess) {
        throw null;
    }
}
