package app.merge;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

import kotlinx.coroutines.c0;

/**
 * Destroys the interstitial shown last, once it has had a second to close: mode 1 the second slot's
 * (c0.secondPendingAd), 2 the first slot's (c0.firstPendingAd), 3 the risk slot's
 * (c0.riskPendingAd).
 */
public final class MergeRunnable implements Runnable {
    public final int mode;

    public MergeRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        TTFullScreenVideoAd previous = mode == 1 ? c0.secondPendingAd : mode == 2 ? c0.firstPendingAd : c0.riskPendingAd;
        if (previous != null) {
            MediationFullScreenManager mediationManager = previous.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
        if (mode == 1) {
            c0.secondPendingAd = null;
        } else if (mode == 2) {
            c0.firstPendingAd = null;
        } else {
            c0.riskPendingAd = null;
        }
    }
}
