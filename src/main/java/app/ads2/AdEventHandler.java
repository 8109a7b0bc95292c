package app.ads2;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import kotlinx.coroutines.c0;

/**
 * Load result of a splash request: mode 12 is splash 2 (kept in AudioConcatenator), mode 13 the
 * risk splash (kept in c0.riskSplashAd). Either way the request is no longer in flight and its
 * callback hears the result.
 */
public final class AdEventHandler implements TTAdNative.CSJSplashAdListener {
    public final int mode;

    public AdEventHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        AudioConcatenator callback = finish(ad);
        if (callback != null) {
            callback.onLoadSuccess();
        }
    }

    @Override
    public void onSplashLoadFail(int code, String message) {
        AudioConcatenator.log("devtest", "splash " + mode + " load failed: " + code + " " + message);
        AudioConcatenator callback = finish(null);
        if (callback != null) {
            callback.onLoadFail();
        }
    }

    private AudioConcatenator finish(CSJSplashAd ad) {
        if (mode == 13) {
            if (ad != null) {
                c0.riskSplashAd = ad;
            }
            c0.riskSplashLoading = false;
            return c0.riskSplashCallback;
        }
        if (ad != null) {
            AudioConcatenator.normalSplash2Ad = ad;
        }
        AudioConcatenator.isSplash2Requested = false;
        return AudioConcatenator.splash2Callback;
    }
}
