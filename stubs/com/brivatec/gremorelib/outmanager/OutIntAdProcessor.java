// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;

/** Interstitial ads: none are shown here. */
public final class OutIntAdProcessor {
    private OutIntAdProcessor() {
    }

    public static void showSingleIntAd(Activity activity, String pageName) {
    }
}
