package app.merge;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import kotlinx.coroutines.c0;

/**
 * Destroys the interstitial shown last, once it has had a second to close: mode 1 the second
 * slot's (c0.i), 2 the first slot's (c0.l), 3 the risk slot's (c0.p).
 */
public final class MergeRunnable implements Runnable {
    public final int mode;

    public MergeRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        TTFullScreenVideoAd previous = mode == 1 ? c0.i : mode == 2 ? c0.l : c0.p;
        if (previous != null) {
            MediationFullScreenManager mediationManager = previous.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
        if (mode == 1) {
            c0.i = null;
        } else if (mode == 2) {
            c0.l = null;
        } else {
            c0.p = null;
        }
    }
}
