/*
 * Renders one already-queued feed ad into a container and never loads ads itself. When feedAdQueue
 * has an ad and AdManager.isFkAdOpen() is true, it polls the ad, sets an AdEventHandler(18,
 * container) as the dislike callback, and renders express ads through NativeAdRenderCallback type
 * 1.
 */
package app.ads3;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.brivatec.gremorelib.AdCallback;
import com.brivatec.gremorelib.AdManager;

import app.ads.AdEventHandler;

import java.util.LinkedList;

public abstract class NativeAdShower {
    /**
     * A separate queue from NativeAdLoader.feedAdQueue; entries are cast to TTFeedAd when polled.
     */
    public static final LinkedList feedAdQueue = new LinkedList<>();
    public static boolean loading = false;

    public static void showCachedFeedAd(Activity activity, FrameLayout container, AdCallback callback) {
        if (container == null) {
            return;
        }
        if (!feedAdQueue.isEmpty()) {
            // Checked after the emptiness test, so when the switch is off the queued ads stay in
            // place.
            if (!AdManager.isFkAdOpen()) {
                return;
            }
            TTFeedAd feedAd = (TTFeedAd) feedAdQueue.poll();
            feedAd.uploadDislikeEvent("mediation_dislike_event");
            feedAd.setDislikeCallback(activity, new AdEventHandler(18, container));
            MediationNativeManager manager = feedAd.getMediationManager();
            // A polled ad that is not express is dropped without rendering.
            if (manager != null && manager.isExpress()) {
                feedAd.setExpressRenderListener(new NativeAdRenderCallback(container, feedAd, callback, 1));
                feedAd.render();
            }
        }
    }
}
