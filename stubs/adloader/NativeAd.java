// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** A GDT native ad, as the adapter hands it on. */
public class NativeAd {
    public boolean handled;
    public NativeAdEventRelay eventRelay;
    public NativeUnifiedADData adData;
}
