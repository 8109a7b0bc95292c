// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves; compile-only, nothing here runs.
package com.qq.e.ads.nativ;

/** A GDT native ad. */
public interface NativeUnifiedADData {
}
