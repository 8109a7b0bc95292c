/*
 * Drives full-screen and reward video ads through a single listener class, with adType choosing
 * the slot each instance acts for. On the load side, types 0 and 2, plus any type sent to a
 * default branch, store loaded or cached ads in static fields of c0 and clear that slot's loading
 * flag. On the show side, types 1, 3 and 4, plus default, read those fields back when the ad
 * appears, record a show time and report the shown eCPM. Each method names only the types it
 * expects and routes every other value to its "risk" default branch. Every event is logged through
 * AudioConcatenator.log under a per-slot tag, and an optional AdCallback hears load results,
 * shows, rewards and ends.
 */
package app.ads3;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.ads2.AudioConcatenator;
import com.brivatec.gremorelib.AdCallback;
import kotlinx.coroutines.c0;

/**
 * Implements the load listener and both interaction listeners, so the same object type can be
 * handed to the SDK for loading or for showing; the behaviour depends only on adType.
 */
public final class AdShowCallback implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Selects the branch in every method: 0 and 2 are load-side, 1, 3 and 4 are show-side, and
     * anything a method does not name falls to its default branch.
     */
    public final int adType;
    /**
     * May be null, because the one-argument constructor sets it so; every use is therefore
     * null-checked.
     */
    public final AdCallback listener;

    /**
     * Only logs; the listener is not told about a skip.
     */
    @Override
    public void onSkippedVideo() {
        switch (adType) {
            case 1:
                AudioConcatenator.log("SecondFullInterstitialShower", "onSkippedVideo");
                break;
            case 3:
                AudioConcatenator.log("FullInterstitialShower", "onSkippedVideo");
                break;
            case 4:
                AudioConcatenator.log("RewardShower", "onSkippedVideo");
                break;
            default:
                AudioConcatenator.log("RiskFullIntShower", "onSkippedVideo");
                break;
        }
    }

    /**
     * Only logs; the listener hears about the end of the ad from onAdClose or onVideoError, not
     * from here.
     */
    @Override
    public void onVideoComplete() {
        switch (adType) {
            case 1:
                AudioConcatenator.log("SecondFullInterstitialShower", "onVideoComplete");
                break;
            case 3:
                AudioConcatenator.log("FullInterstitialShower", "onVideoComplete");
                break;
            case 4:
                AudioConcatenator.log("RewardShower", "onVideoComplete");
                break;
            default:
                AudioConcatenator.log("RiskFullIntShower", "onVideoComplete");
                break;
        }
    }

    /**
     * Calls onAdReward whatever isRewardValid, rewardType or adType are, and always logs under the
     * "RewardShower" tag.
     */
    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        AudioConcatenator.log("RewardShower", "onRewardArrived");
        if (listener != null) {
            listener.onAdReward();
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        // Each load-side type parks the cached ad in its own c0 field. onAdShow later reads that
        // field for the matching show-side type: 0 goes to secondInterstitialAd (read by 1), 2 to
        // firstInterstitialAd (read by 3), and the rest to riskInterstitialAd (read by the default
        // branch).
        switch (adType) {
            case 0:
                AudioConcatenator.log("SecondFullInterstitialShower", "onFullScreenVideoCached");
                c0.secondInterstitialAd = ad;
                break;
            case 2:
                AudioConcatenator.log("FullInterstitialShower", "onFullScreenVideoCached");
                c0.firstInterstitialAd = ad;
                break;
            default:
                AudioConcatenator.log("RiskFullIntShower", "onFullScreenVideoCached");
                c0.riskInterstitialAd = ad;
                break;
        }
    }

    /**
     * Does nothing; the ad is stored only by the overload that receives it.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    /**
     * Only logs; the reward reaches the listener through onRewardArrived instead.
     */
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        AudioConcatenator.log("RewardShower", "onRewardVerify");
    }

    /**
     * Reports onForceEnd(false) for every adType, while onAdClose passes true, so the listener can
     * tell the two endings apart by the flag.
     */
    @Override
    public void onVideoError() {
        AudioConcatenator.log("RewardShower", "onVideoError");
        if (listener != null) {
            listener.onForceEnd(false);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Type 0 does not store the ad here; c0.secondInterstitialAd is filled only by
        // onFullScreenVideoCached(ad).
        switch (adType) {
            case 0:
                AudioConcatenator.log("SecondFullInterstitialShower", "onFullScreenVideoLoaded");
                // Types 0 and 2 notify the listener before clearing their loading flag, so code
                // inside onAdLoadEnd still sees the flag as true; the default branch clears it
                // first.
                if (listener != null) {
                    listener.onAdLoadEnd(true);
                }
                c0.secondInterstitialLoading = false;
                break;
            case 2:
                AudioConcatenator.log("FullInterstitialShower", "onFullScreenVideoLoaded");
                if (listener != null) {
                    listener.onAdLoadEnd(true);
                }
                // Type 2 also sets firstInterstitialAd in onFullScreenVideoCached(ad), so
                // whichever of the two callbacks runs later leaves its ad in the field.
                c0.firstInterstitialAd = ad;
                c0.firstInterstitialLoading = false;
                break;
            default:
                AudioConcatenator.log("RiskFullIntShower", "onFullScreenVideoLoaded");
                // c0.riskInterstitialAd is set before the listener is notified, so listener code
                // that reads c0.riskInterstitialAd already sees the new ad.
                c0.riskInterstitialAd = ad;
                c0.riskInterstitialLoading = false;
                if (listener != null) {
                    listener.onAdLoadEnd(true);
                }
                break;
        }
    }

    @Override
    public void onError(int code, String message) {
        switch (adType) {
            case 0:
                AudioConcatenator.log("SecondFullInterstitialShower", "onError = " + message);
                if (listener != null) {
                    listener.onAdLoadEnd(false);
                }
                c0.secondInterstitialLoading = false;
                break;
            case 2:
                AudioConcatenator.log("FullInterstitialShower", "onError = " + message);
                if (listener != null) {
                    listener.onAdLoadEnd(false);
                }
                c0.firstInterstitialLoading = false;
                break;
            default:
                AudioConcatenator.log("RiskFullIntShower", "onError = " + message);
                c0.riskInterstitialLoading = false;
                if (listener != null) {
                    listener.onAdLoadEnd(false);
                }
                break;
        }
    }

    @Override
    public void onAdShow() {
        switch (adType) {
            case 1:
                AudioConcatenator.log("SecondFullInterstitialShower", "onAdShow");
                // Stamps the show time and copies the cached ad into c0.secondPendingAd before the
                // listener runs, so both are current inside onAdShow.
                c0.secondShowTime = System.currentTimeMillis();
                c0.secondPendingAd = c0.secondInterstitialAd;
                if (listener != null) {
                    // Stays "" when no ad is cached or it has no mediation manager or show record.
                    String ecpm = "";
                    // Reads secondInterstitialAd rather than secondPendingAd; the two are the same
                    // object here because of the copy just above.
                    if (c0.secondInterstitialAd != null) {
                        MediationBaseManager mediationManager = c0.secondInterstitialAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                            ecpm = ecpmInfo != null ? ecpmInfo.getEcpm() : "";
                        }
                    }
                    listener.onAdShow(ecpm);
                }
                break;
            case 3:
                AudioConcatenator.log("FullInterstitialShower", "onAdShow");
                // Same sequence as type 1, applied to the first-interstitial fields.
                c0.firstShowTime = System.currentTimeMillis();
                c0.firstPendingAd = c0.firstInterstitialAd;
                if (listener != null) {
                    String ecpm = "";
                    if (c0.firstInterstitialAd != null) {
                        MediationBaseManager mediationManager = c0.firstInterstitialAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                            ecpm = ecpmInfo != null ? ecpmInfo.getEcpm() : "";
                        }
                    }
                    listener.onAdShow(ecpm);
                }
                if (c0.firstInterstitialAd != null) {
                    MediationBaseManager mediationManager = c0.firstInterstitialAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                    }
                }
                break;
            case 4:
                AudioConcatenator.log("RewardShower", "onAdShow");
                // Type 4 logs every field of the show eCPM record, but only when the reward ad,
                // its mediation manager and the record all exist; no show time is recorded for
                // this slot.
                if (AudioConcatenator.rewardAd != null) {
                    MediationBaseManager mediationManager = AudioConcatenator.rewardAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                        if (ecpmInfo != null) {
                            AudioConcatenator.log("RewardShower",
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
                if (listener != null) {
                    // Left as "" when there is no reward ad, mediation manager or show record.
                    String ecpm = "";
                    if (AudioConcatenator.rewardAd != null) {
                         MediationBaseManager mediationManager = AudioConcatenator.rewardAd.getMediationManager();
                         if (mediationManager != null) {
                             MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                             ecpm = ecpmInfo != null ? ecpmInfo.getEcpm() : "";
                        }
                    }
                    listener.onAdShow(ecpm);
                }
                break;
            default:
                AudioConcatenator.log("RiskFullIntShower", "onAdShow");
                // Same sequence as types 1 and 3, applied to the risk-interstitial fields.
                c0.riskShowTime = System.currentTimeMillis();
                c0.riskPendingAd = c0.riskInterstitialAd;
                if (listener != null) {
                    String ecpm = "";
                    if (c0.riskInterstitialAd != null) {
                        MediationBaseManager mediationManager = c0.riskInterstitialAd.getMediationManager();
                        if (mediationManager != null) {
                            MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                            ecpm = ecpmInfo != null ? ecpmInfo.getEcpm() : "";
                        }
                    }
                    listener.onAdShow(ecpm);
                }
                if (c0.riskInterstitialAd != null) {
                    MediationBaseManager mediationManager = c0.riskInterstitialAd.getMediationManager();
                    if (mediationManager != null) {
                        MediationAdEcpmInfo ecpmInfo = mediationManager.getShowEcpm();
                    }
                }
                break;
        }
    }

    @Override
    public void onAdVideoBarClick() {
        switch (adType) {
            case 1:
                AudioConcatenator.log("SecondFullInterstitialShower", "onAdVideoBarClick");
                break;
            case 3:
                AudioConcatenator.log("FullInterstitialShower", "onAdVideoBarClick");
                break;
            case 4:
                AudioConcatenator.log("RewardShower", "onAdVideoBarClick");
                break;
            default:
                AudioConcatenator.log("RiskFullIntShower", "onAdVideoBarClick");
                break;
        }
    }

    @Override
    public void onAdClose() {
        switch (adType) {
            case 1:
                AudioConcatenator.log("SecondFullInterstitialShower", "onAdClose");
                if (listener != null) {
                    listener.onForceEnd(true);
                }
                break;
            case 3:
                AudioConcatenator.log("FullInterstitialShower", "onAdClose");
                if (listener != null) {
                    listener.onForceEnd(true);
                }
                break;
            case 4:
                AudioConcatenator.log("RewardShower", "onAdClose");
                if (listener != null) {
                    listener.onForceEnd(true);
                }
                break;
            default:
                AudioConcatenator.log("RiskFullIntShower", "onAdClose");
                if (listener != null) {
                    listener.onForceEnd(true);
                }
                break;
        }
    }

    /**
     * Without a listener, an instance only logs and updates c0.
     */
    public AdShowCallback(int adType) {
        this.adType = adType;
        this.listener = null;
    }

    /**
     * Note the argument order: the listener comes first and the type second.
     */
    public AdShowCallback(AdCallback listener, int adType) {
        this.adType = adType;
        this.listener = listener;
    }
}
