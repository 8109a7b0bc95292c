/*
 * Handles close and show events for a splash ad whose stored instance lives in one of three slots
 * picked by mode. Closing hides the container, tells the listener the ad ended, and destroys and
 * clears the stored ad. Showing reports the stored ad's eCPM to the listener.
 */
package app.ads3;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.brivatec.gremorelib.AdListener;

import app.ads2.AudioConcatenator;

import kotlinx.coroutines.c0;

/**
 * Mode picks the stored splash slot: 0 uses c0.riskSplashAd, 1 uses normalSplash2Ad, and any other
 * uses normalSplashAd.
 */
public final class SplashAdCallback implements CSJSplashAd.SplashAdListener {
  /**
   * This container is hidden on close in every mode; the callback never adds or removes views
   * itself.
   */
  public final ViewGroup container;
  public final AdListener listener;
  public final int mode;
  public SplashAdCallback(ViewGroup container,
                   AdListener listener, int mode) {
    this.mode = mode;
    this.listener = listener;
    this.container = container;
  }

  @Override public final void onSplashAdClick(CSJSplashAd c) {}
  /**
   * The close type argument is ignored. The listener gets onForceEnd(true) before the stored ad is
   * destroyed, so it can still read the slot during that call.
   */
  @Override public final void onSplashAdClose(CSJSplashAd c, int i) {
    switch (this.mode) {
      default:
        this.container.setVisibility(View.GONE);
        if (this.listener != null) this.listener.onForceEnd(true);
        c = AudioConcatenator.normalSplashAd;
        if (c != null) {
          MediationBaseManager ml = c.getMediationManager();
          // The slot is set to null whenever an ad was stored, even when getMediationManager
          // returns null, because the inner if guards only destroy.
          if (ml != null) ml.destroy(); AudioConcatenator.normalSplashAd = null;
        }
      break;
      case 1:
        this.container.setVisibility(View.GONE);
        if (this.listener != null) this.listener.onForceEnd(true);
        c = AudioConcatenator.normalSplash2Ad;
        if (c != null) {
          MediationBaseManager ml = c.getMediationManager();
          if (ml != null) ml.destroy(); AudioConcatenator.normalSplash2Ad = null;
        }
      break;
      case 0:
        this.container.setVisibility(View.GONE);
        if (this.listener != null) this.listener.onForceEnd(true);
        c = c0.riskSplashAd;
        if (c != null) {
          MediationBaseManager ml = c.getMediationManager();
          if (ml != null) ml.destroy(); c0.riskSplashAd = null;
        }
      break;
    }
  }

  /**
   * The ad passed in is replaced by the stored slot's ad, so the eCPM comes from the slot, with an
   * empty string when the slot, its manager or its show eCPM is null. The eCPM is looked up only
   * when a listener exists, and logging happens after the listener call.
   */
  @Override
  public final void onSplashAdShow(CSJSplashAd splashAd) {
    switch(this.mode) {
      default:
        if (this.listener != null) {
          String s = "";
          splashAd = AudioConcatenator.normalSplashAd;
          if (splashAd != null) {
            MediationBaseManager mediationManager = splashAd.getMediationManager();
            if (mediationManager != null && mediationManager.getShowEcpm() != null) s = mediationManager.getShowEcpm().getEcpm();
          }
          this.listener.onAdShow(s);
        }
        AudioConcatenator.log("SplashShower", "onSplashAdShow:");
        break;
      case 1:
        if (this.listener != null) {
          String s = "";
          splashAd = AudioConcatenator.normalSplash2Ad;
          if (splashAd != null) {
            MediationBaseManager mediationManager = splashAd.getMediationManager();
            if (mediationManager != null && mediationManager.getShowEcpm() != null) s = mediationManager.getShowEcpm().getEcpm();
          }
          this.listener.onAdShow(s);
        }
        AudioConcatenator.log("SecondSplashShower", "onSplashAdShow:");
        break;
      case 0:
        if (this.listener != null) {
          String s = "";
          splashAd = c0.riskSplashAd;
          if (splashAd != null) {
            MediationBaseManager mediationManager = splashAd.getMediationManager();
            if (mediationManager != null && mediationManager.getShowEcpm() != null) s = mediationManager.getShowEcpm().getEcpm();
          }
          this.listener.onAdShow(s);
        }
        AudioConcatenator.log("RiskSplashShower", "onSplashAdShow:");
        break;
    }
  }
}
