/*
 * Puts a feed ad into a container, either by taking one from the static queue or by starting a new
 * load. If feedAdQueue holds ads, it polls one and renders it as an express ad through
 * NativeAdRenderCallback type 0. Otherwise it requests two ads and hands them to a FeedAdListener
 * of type 9, with the static loading flag blocking overlapping requests.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.brivatec.gremorelib.AdCallback;
import com.brivatec.gremorelib.AdManager;
import com.brivatec.gremorelib.fk.bean.AdInfo;
import com.brivatec.gremorelib.fk.bean.FkInfoConfig;
import com.brivatec.gremorelib.fk.manager.FkManager;
import com.brivatec.gremorelib.outmanager.StepProcessor;

import java.util.LinkedList;

import app.feed.FeedAdListener;
import kotlinx.coroutines.c0;

public abstract class NativeAdLoader {
    /**
     * A raw list whose entries are cast to TTFeedAd when polled, so any other object in it fails
     * with ClassCastException.
     */
    public static final LinkedList feedAdQueue = new LinkedList<>();
    public static boolean loading = false;

    public static void loadFeedAd(Activity activity, FrameLayout container, AdCallback callback) {
        if (container == null || activity == null) {
            return;
        }
        if (!AdManager.isNormalAdOpen()) {
            return;
        }
        // With anything queued, the method returns after using at most one ad and never starts a
        // load; a polled ad that is not express is dropped without rendering.
        if (feedAdQueue.size() > 0) {
            if (!feedAdQueue.isEmpty() && AdManager.isNormalAdOpen()) {
                TTFeedAd feedAd = (TTFeedAd) feedAdQueue.poll();
                feedAd.uploadDislikeEvent("mediation_dislike_event");
                MediationNativeManager manager = feedAd.getMediationManager();
                if (manager != null && manager.isExpress()) {
                    feedAd.setExpressRenderListener(new NativeAdRenderCallback(container, feedAd, callback, 0));
                    feedAd.render();
                }
            }
            return;
        }
        // The flag is set just before loadFeedAd, so later calls return here until it is cleared.
        if (loading) {
            return;
        }
        AdSlot.Builder builder = new AdSlot.Builder();
        FkInfoConfig curConfigForId = FkManager.getCurConfigForId();
        AdInfo adInfo;
        String nativeCodeId;
        // Uses the configured nativeCodeId only when the config, its adInfo and the id are all
        // present and non-empty; otherwise it falls back to StepProcessor.getNativeId().
        if (curConfigForId != null && (adInfo = curConfigForId.adInfo) != null && !TextUtils.isEmpty(adInfo.nativeCodeId)) {
            nativeCodeId = curConfigForId.adInfo.nativeCodeId;
        } else {
            nativeCodeId = StepProcessor.getNativeId();
        }
        AdSlot adSlot = builder
                .setCodeId(nativeCodeId)
                .setImageAcceptedSize(c0.application.getApplicationContext().getResources().getDisplayMetrics().widthPixels, (int) (c0.application.getResources().getDisplayMetrics().density * 340 + 0.5f))
                .setAdCount(2)
                .build();
        TTAdNative adNative = AdManager.get().createAdNative(activity);
        loading = true;
        adNative.loadFeedAd(adSlot, new FeedAdListener(9, container, callback));
    }
}
