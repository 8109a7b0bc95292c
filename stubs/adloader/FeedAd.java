// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/** A GDT feed ad, as the adapter hands it on. */
public class FeedAd {
    public boolean handled;
    public FeedAdEventRelay eventRelay;
    public NativeUnifiedADData adData;
}
