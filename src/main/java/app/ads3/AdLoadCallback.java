/*
 * Receives load, error and cache callbacks for full-screen and reward video ads, and routes each
 * one to a shared slot chosen by the mode given at construction. Each error or load result clears
 * the matching loading flag and tells the optional listener through onAdLoadEnd or onForceEnd.
 * When a full-screen ad is cached, older pending ads are destroyed at once, or a MergeRunnable is
 * posted a second later if their slot's timestamp is recent. The new ad is then stored and shown.
 * A cached reward ad is shown directly once its mediation manager reports ready.
 */
package app.ads3;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.brivatec.gremorelib.AdListener;

import app.ads2.AudioConcatenator;

import app.merge.MergeRunnable;

import app.thread.MainHandler;

import kotlinx.coroutines.c0;

/**
 * Mode selects the log tag and state: 0 uses c0.secondInterstitialLoading, 1 uses
 * c0.firstInterstitialLoading, 2 uses AudioConcatenator.rewardLoading, and any other uses
 * c0.riskInterstitialLoading.
 */
public final class AdLoadCallback implements TTAdNative.FullScreenVideoAdListener, TTAdNative.RewardVideoAdListener {
  /**
   * May be null, and most callbacks check it before use, but the cached callbacks pass it on
   * unchecked to the show calls and to AdShowCallback.
   */
  public final AdListener listener;
  /**
   * Only the cached callbacks use this, to show the ad on it; on the reward path a null activity
   * makes the callback report failure.
   */
  public final Activity activity;
  public final int mode;

  public AdLoadCallback(Activity activity,
                 AdListener listener, int mode) {
    this.mode = mode;
    this.listener = listener;
    this.activity = activity;
  }

  /**
   * The SDK error code is ignored and only the message is logged. The default branch reports
   * through onForceEnd(false), while modes 0, 1 and 2 report through onAdLoadEnd(false).
   */
  @Override
  public final void onError(int i, String s) {
    switch (this.mode) {
      default:
        AudioConcatenator.log("RiskFullIntShower", "onError = " + s);
        c0.riskInterstitialLoading = false;
        if (this.listener != null) this.listener.onForceEnd(false);
      break;
      case 1:
        AudioConcatenator.log("FullInterstitialShower", "onError = " + s);
        c0.firstInterstitialLoading = false;
        if (this.listener != null) this.listener.onAdLoadEnd(false);
      break;
      case 0:
        AudioConcatenator.log("SecondFullInterstitialShower", "onError = " + s);
        c0.secondInterstitialLoading = false;
        if (this.listener != null) this.listener.onAdLoadEnd(false);
      break;
      case 2:
        AudioConcatenator.log("RewardShower", "onError = " + s);
        AudioConcatenator.rewardLoading = false;
        if (this.listener != null) this.listener.onAdLoadEnd(false);
      break;
    }
  }

  /**
   * This only clears the loading flag and reports success; the full-screen ad itself is stored
   * later, in onFullScreenVideoCached. The default branch reports through onForceEnd(true) rather
   * than onAdLoadEnd.
   */
  @Override
  public final void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
    switch (this.mode) {
      default:
        AudioConcatenator.log("RiskFullIntShower", "onFullScreenVideoLoaded");
        if (this.listener != null) this.listener.onForceEnd(true);
        c0.riskInterstitialLoading = false;
      break;
      case 1:
        AudioConcatenator.log("FullInterstitialShower", "onFullScreenVideoLoaded");
        c0.firstInterstitialLoading = false;
        if (this.listener != null) this.listener.onAdLoadEnd(true);
      break;
      case 0:
        // Unlike mode 1, the listener runs before secondInterstitialLoading is cleared, so the
        // flag still reads true during this call.
        if (this.listener != null) this.listener.onAdLoadEnd(true);
        c0.secondInterstitialLoading = false;
        AudioConcatenator.log("SecondFullInterstitialShower", "onFullScreenVideoLoaded");
      break;
    }
  }

  /**
   * Caching is where the ad is stored and handed on: default keeps it in c0.riskInterstitialAd and
   * calls c0.showRiskInterstitial, mode 1 uses c0.firstInterstitialAd and c0.showFirstInterstitial,
   * and mode 0 uses c0.secondInterstitialAd and c0.showSecondInterstitial.
   */
  @Override public final void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
    switch(this.mode) {
      default:
        AudioConcatenator.log("RiskFullIntShower", "onFullScreenVideoCached2");
        // Example: c0.riskShowTime set 400 ms ago gives elapsed = 400, so c0.riskPendingAd is left
        // in place and MergeRunnable(3) is posted 1000 ms later.
        long elapsed = System.currentTimeMillis() - c0.riskShowTime;

        // An older ad is released after a delay if its timestamp is under a second old, otherwise right away.
        if (elapsed < 1000L) {
          Runnable runnable = new MergeRunnable(3);
          MainHandler.handler.postDelayed(runnable, 1000);
        } else {
          // The old ad is destroyed through its mediation manager when it has one, and the slot is
          // cleared even when getMediationManager returns null.
          TTFullScreenVideoAd previous = c0.riskPendingAd;
          if (previous != null) {
            MediationFullScreenManager mediationManager = previous.getMediationManager();
            if (mediationManager != null) mediationManager.destroy();
            c0.riskPendingAd = null;
          }
        }

        // Both branches above lead here, so the new ad replaces c0.riskInterstitialAd and is shown
        // whether or not the older pending ad was released yet.
        c0.riskInterstitialAd = ttFullScreenVideoAd;
        c0.showRiskInterstitial(activity, listener);
      break;
      case 1:
        AudioConcatenator.log("FullInterstitialShower", "onFullScreenVideoCached2");
        // Mode 1 checks both slots with the same one-second rule: c0.secondPendingAd by
        // c0.secondShowTime, then c0.firstPendingAd by c0.firstShowTime.
        elapsed = System.currentTimeMillis() - c0.secondShowTime;

        // This follows the same one-second rule as the risk slot, but the delayed task is
        // MergeRunnable(1) for the second slot and MergeRunnable(2) for the first.
        if (elapsed < 1000L) {
          Runnable runnable = new MergeRunnable(1);
          MainHandler.handler.postDelayed(runnable, 1000);
        } else {
          TTFullScreenVideoAd previous = c0.secondPendingAd;
          if (previous != null) {
            MediationFullScreenManager mediationManager = previous.getMediationManager();
            if (mediationManager != null) mediationManager.destroy();
            c0.secondPendingAd = null;
          }
        }

        elapsed = System.currentTimeMillis() - c0.firstShowTime;

        if (elapsed < 1000L) {
          Runnable runnable = new MergeRunnable(2);
          MainHandler.handler.postDelayed(runnable, 1000);
        } else {
          TTFullScreenVideoAd previous = c0.firstPendingAd;
          if (previous != null) {
            MediationFullScreenManager mediationManager = previous.getMediationManager();
            if (mediationManager != null) mediationManager.destroy();
            c0.firstPendingAd = null;
          }
        }

        // Both pending slots are handled before the first slot takes the new ad, so a mode 1 cache
        // can also release an ad left pending in the second slot.
        c0.firstInterstitialAd = ttFullScreenVideoAd;
        c0.showFirstInterstitial(activity, listener);
      break;
      case 0:
        AudioConcatenator.log("SecondFullInterstitialShower", "onFullScreenVideoCached2");
        // These are the same two checks as mode 1 in reverse order, with c0.firstPendingAd first.
        elapsed = System.currentTimeMillis() - c0.firstShowTime;

        if (elapsed < 1000L) {
          Runnable runnable = new MergeRunnable(2);
          MainHandler.handler.postDelayed(runnable, 1000);
        } else {
          TTFullScreenVideoAd previous = c0.firstPendingAd;
          if (previous != null) {
            MediationFullScreenManager mediationManager = previous.getMediationManager();
            if (mediationManager != null) mediationManager.destroy();
            c0.firstPendingAd = null;
          }
        }

        elapsed = System.currentTimeMillis() - c0.secondShowTime;
        if (elapsed < 1000L) {
          Runnable runnable = new MergeRunnable(1);
          MainHandler.handler.postDelayed(runnable, 1000);
        } else {
          TTFullScreenVideoAd previous = c0.secondPendingAd;
          if (previous != null) {
            MediationFullScreenManager mediationManager = previous.getMediationManager();
            if (mediationManager != null) mediationManager.destroy();
            c0.secondPendingAd = null;
          }
        }

        c0.secondInterstitialAd = ttFullScreenVideoAd;
        c0.showSecondInterstitial(activity, listener);
      break;
    }
  }

  /**
   * Unlike the full-screen path, the reward ad is stored as soon as it loads, and
   * onRewardVideoCached later overwrites rewardAd with the cached instance. The listener hears of
   * success before rewardLoading is cleared.
   */
  @Override
  public final void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
    AudioConcatenator.log("RewardShower", "onRewardVideoAdLoad");

    if (this.listener != null) this.listener.onAdLoadEnd(true);

    AudioConcatenator.rewardLoading = false;
    AudioConcatenator.rewardAd = tTRewardVideoAd;
  }

  /**
   * This no-argument overload only logs; showing happens in the overload that receives the ad.
   */
  @Override public final void onRewardVideoCached() {
    AudioConcatenator.log("RewardShower", "onRewardVideoCached");
  }

  /**
   * The ad is shown only when an activity exists, the ad is non-null and its mediation manager
   * reports ready, and the method then returns before the final log. Every other case calls
   * onForceEnd(false) and logs why, for example "ad not ready" when isReady() is false.
   */
  @Override
  public final void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
    AudioConcatenator.log("RewardShower", "onRewardVideoCached 1");
    String s;

    // This runs before the null check, so a null ad also clears AudioConcatenator.rewardAd.
    AudioConcatenator.rewardAd = tTRewardVideoAd;
    if (activity != null && tTRewardVideoAd != null) {

      // AudioConcatenator.rewardAd was just set to the same object, so both checks read the same
      // mediation manager.
      if (tTRewardVideoAd.getMediationManager() != null && AudioConcatenator.rewardAd.getMediationManager().isReady()) {

        AudioConcatenator.rewardAd.setRewardAdInteractionListener(new AdShowCallback(listener, 4));
        AudioConcatenator.rewardAd.showRewardVideoAd(activity);
        return;
      }

      s = "ad not ready";

      if (listener != null) listener.onForceEnd(false);
    } else {
      s = "RewardVideoAd is null";

      if (listener != null) listener.onForceEnd(false);
    }

    AudioConcatenator.log("RewardShower", s);
  }

  @Override public final void onFullScreenVideoCached() {
    switch (this.mode) {
      default:
        AudioConcatenator.log("RiskFullIntShower", "onFullScreenVideoCached1"); break;
      case 1:
        AudioConcatenator.log("FullInterstitialShower", "onFullScreenVideoCached1"); break;
      case 0:
        AudioConcatenator.log("SecondFullInterstitialShower", "onFullScreenVideoCached1");
    }
  }
}
