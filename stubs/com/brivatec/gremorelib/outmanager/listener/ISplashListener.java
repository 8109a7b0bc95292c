// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager.listener;

/** Lets the splash ad steer the splash's progress bar. */
public interface ISplashListener {
    void cancelProgressLoading();

    void pauseProgressLoading();

    void resumeProgressLoading();

    void showRisk2PrivacyDialog();
}
