// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves; compile-only, nothing here runs.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/** Told about a GDT banner ad. */
public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
