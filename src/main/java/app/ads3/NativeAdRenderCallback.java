/*
 * Handles express-render events for one feed ad. On a successful render it moves the ad's view
 * into the container; on show it passes the show eCPM to the optional AdCallback; click and render
 * failure are only logged. Type 0 (tag "NativeShower") and every other type (tag
 * "RiskNativeShower") act the same, except that type 0 also logs the full eCPM record on show.
 * NativeAdLoader builds it with type 0 and NativeAdShower with type 1, each right before
 * feedAd.render().
 */
package app.ads3;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.ads2.AudioConcatenator;
import com.brivatec.gremorelib.AdCallback;

/**
 * All fields are final and set by the single constructor, so each instance serves exactly one ad
 * and container.
 */
public final class NativeAdRenderCallback implements MediationExpressRenderListener {
    public final int adType;
    public final FrameLayout container;
    /**
     * The source of both the rendered view and the eCPM record; it is null-checked at each use.
     */
    public final TTFeedAd feedAd;
    /**
     * Optional; when null, shows are only logged.
     */
    public final AdCallback listener;

    public NativeAdRenderCallback(FrameLayout container, TTFeedAd feedAd, AdCallback listener, int adType) {
        this.adType = adType;
        this.container = container;
        this.feedAd = feedAd;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        switch (adType) {
            case 0:
                AudioConcatenator.log("NativeShower", "onAdClick ");
                break;
            default:
                AudioConcatenator.log("RiskNativeShower", "onAdClick ");
                break;
        }
    }

    @Override
    public void onAdShow() {
        switch (adType) {
            case 0:
                // The listener is notified before the log line, with "" as the eCPM when nothing
                // can be read.
                if (listener != null) {
                    // Falls back to "" when there is no feed ad, mediation manager or show record.
                    String ecpm = "";
                    if (feedAd != null) {
                        MediationBaseManager mediationManager = feedAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                            ecpm = ecpmInfo != null ? ecpmInfo.getEcpm() : "";
                        }
                    }
                    listener.onAdShow(ecpm);
                }
                AudioConcatenator.log("NativeShower", "onAdShow ");
                // Repeats the lookup only to log every field of the record, and only when the ad,
                // its manager and the record all exist.
                if (feedAd != null) {
                    MediationBaseManager mediationManager = feedAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                        if (ecpmInfo != null) {
                            AudioConcatenator.log("NativeShower",
                                    "EcpmInfo: \n" +
                                            "SdkName: " + ecpmInfo.getSdkName() + ",\n" +
                                            "CustomSdkName: " + ecpmInfo.getCustomSdkName() + ",\n" +
                                            "SlotId: " + ecpmInfo.getSlotId() + ",\n" +
                                            "Ecpm: " + ecpmInfo.getEcpm() + ",\n" +
                                            "ReqBiddingType: " + ecpmInfo.getReqBiddingType() + ",\n" +
                                            "ErrorMsg: " + ecpmInfo.getErrorMsg() + ",\n" +
                                            "RequestId: " + ecpmInfo.getRequestId() + ",\n" +
                                            "RitType: " + ecpmInfo.getRitType() + ",\n" +
                                            "AbTestId: " + ecpmInfo.getAbTestId() + ",\n" +
                                            "ScenarioId: " + ecpmInfo.getScenarioId() + ",\n" +
                                            "SegmentId: " + ecpmInfo.getSegmentId() + ",\n" +
                                            "Channel: " + ecpmInfo.getChannel() + ",\n" +
                                            "SubChannel: " + ecpmInfo.getSubChannel() + ",\n" +
                                            "customData: " + ecpmInfo.getCustomData());
                        }
                    }
                }
                break;
            default:
                // Reports eCPM the same way as type 0, but without the detailed record log.
                if (listener != null) {
                    String ecpm = "";
                    if (feedAd != null) {
                        MediationBaseManager mediationManager = feedAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                            ecpm = ecpmInfo != null ? ecpmInfo.getEcpm() : "";
                        }
                    }
                    listener.onAdShow(ecpm);
                }
                AudioConcatenator.log("RiskNativeShower", "onAdShow ");
                break;
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        switch (adType) {
            case 0:
                AudioConcatenator.log("NativeShower", "onRenderFail = " + msg);
                break;
            default:
                AudioConcatenator.log("RiskNativeShower", "onRenderFail = " + msg);
                break;
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        switch (adType) {
            case 0:
                if (container != null && feedAd != null) {
                    // Makes a hidden or gone container visible before the ad view is attached.
                    if (container.getVisibility() != View.VISIBLE) {
                        container.setVisibility(View.VISIBLE);
                    }
                    View adView = feedAd.getAdView();
                    if (adView != null) {
                        // Detaches the view from any current parent first, because Android's
                        // addView throws IllegalStateException for a view that already has one.
                        ViewParent parent = adView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(adView);
                        }
                    }
                    // Clears the container so only this ad remains; this happens even when adView
                    // is null, which leaves the container empty but visible.
                    container.removeAllViews();
                    if (adView != null) {
                        container.addView(adView);
                    }
                }
                break;
            default:
                // Identical to the type 0 steps.
                if (container != null && feedAd != null) {
                    if (container.getVisibility() != View.VISIBLE) {
                        container.setVisibility(View.VISIBLE);
                    }
                    View adView = feedAd.getAdView();
                    if (adView != null) {
                        ViewParent parent = adView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(adView);
                        }
                    }
                    container.removeAllViews();
                    if (adView != null) {
                        container.addView(adView);
                    }
                }
                break;
        }
    }
}
