// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves; compile-only, nothing here runs.
package com.qq.e.ads.nativ;

import java.util.List;

import com.qq.e.comm.util.AdError;

/** Told the result of a GDT native ad load. */
public interface NativeADUnifiedListener {
    void onADLoaded(List list);

    void onNoAD(AdError error);
}
