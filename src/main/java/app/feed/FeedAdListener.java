/*
 * Handles the outcome of a feed-ad request. Both callbacks clear NativeAdLoader.loading first and
 * tell the optional callback whether any ad arrived. On success every ad joins the shared
 * NativeAdLoader.feedAdQueue, and the ad at its head is rendered into the container only when its
 * mediation manager reports express.
 */
package app.feed;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.brivatec.gremorelib.AdCallback;

import java.util.List;

import app.ads2.AudioConcatenator;
import app.ads3.NativeAdLoader;
import app.ads3.NativeAdRenderCallback;

/**
 * Load result of a feed-ad request (NativeAdLoader): the loaded ads join its queue and the first
 * is rendered into the container; a failure is reported to the callback. Either way the request
 * is over.
 */
public final class FeedAdListener implements TTAdNative.FeedAdListener {
    public final int mode;
    public final FrameLayout container;
    public final AdCallback callback;

    public FeedAdListener(int mode, FrameLayout container, AdCallback callback) {
        this.mode = mode;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        AudioConcatenator.log("NativeShower", "onError = " + message);
        NativeAdLoader.loading = false;
        if (callback != null) {
            callback.onAdLoadEnd(false);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        NativeAdLoader.loading = false;
        if (callback != null) {
            callback.onAdLoadEnd(ads != null && !ads.isEmpty());
        }
        // A null or empty list has already been reported as false here, and it leaves the queue
        // untouched.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        NativeAdLoader.feedAdQueue.addAll(ads);
        TTFeedAd feedAd = (TTFeedAd) NativeAdLoader.feedAdQueue.poll();
        MediationNativeManager manager = feedAd.getMediationManager();
        // The ad has already been polled off the queue, so a non-express ad or one without a
        // manager gets no render call.
        if (manager != null && manager.isExpress()) {
            feedAd.setExpressRenderListener(new NativeAdRenderCallback(container, feedAd, callback, 0));
            feedAd.render();
        }
    }
}
