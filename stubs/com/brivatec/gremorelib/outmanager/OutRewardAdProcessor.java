// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;

import com.brivatec.gremorelib.outmanager.listener.IOutRewardCallback;

/** Reward ads: none show here, so the reward step ends at once and the rewarded action runs. */
public final class OutRewardAdProcessor {
    private OutRewardAdProcessor() {
    }

    public static void showRewardAd(Activity activity, String scene, IOutRewardCallback callback) {
        callback.onRewardEnd();
    }
}
