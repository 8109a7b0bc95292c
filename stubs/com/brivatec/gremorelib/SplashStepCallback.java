// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib;

/** One step of the splash: when its ad ends, or is skipped, the splash goes on to the next step once. */
public abstract class SplashStepCallback implements AdListener {
    private boolean ended;

    public abstract void onEndNextStep(boolean hasSkip);

    @Override
    public void onAdShow(String pageType) {
    }

    @Override
    public void onAdLoadEnd(boolean loadSuccess) {
    }

    @Override
    public void onForceEnd(boolean hasSkip) {
        if (!ended) {
            ended = true;
            onEndNextStep(hasSkip);
        }
    }
}
