// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves; no ad loads here.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

/** Told how an express feed ad renders. */
public interface MediationExpressRenderListener {
    void onAdClick();

    void onAdShow();

    void onRenderFail(View view, String message, int code);

    void onRenderSuccess(View view, float width, float height, boolean isExpress);
}
