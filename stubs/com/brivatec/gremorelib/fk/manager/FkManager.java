// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.fk.manager;

import com.brivatec.gremorelib.fk.bean.FkInfoConfig;
import com.brivatec.gremorelib.outmanager.StepProcessor;

/** Consent and remote-config queries. There is no remote config here, and reports go nowhere. */
public final class FkManager {
    private FkManager() {
    }

    /** Whether the user has accepted the policies (StepProcessor.stepAgreePolicy stores it). */
    public static boolean canGotoStartLoading() {
        return StepProcessor.isPolicyAgreed();
    }

    public static FkInfoConfig getCurConfigForId() {
        return null;
    }

    public static boolean isFinalAdjust() {
        return false;
    }

    public static boolean isSingleSplash() {
        return false;
    }

    public static void reportSelfLog(String event, String page, String extra) {
    }

    public static void reportTrackLog(String event, String value) {
    }
}
