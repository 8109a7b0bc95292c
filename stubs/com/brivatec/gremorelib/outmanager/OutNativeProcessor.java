// Stand-in for the in-house ad-mediation wrapper (com.brivatec.gremorelib), which is not published.
package com.brivatec.gremorelib.outmanager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

/** Native ads: none load here, so the slot stays empty and takes no space. */
public final class OutNativeProcessor {
    private OutNativeProcessor() {
    }

    public static void showNativeAd(Activity activity, FrameLayout container, String pageKey) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }
}
