// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

/** Passes a native ad's events on. */
public class NativeAdEventRelay {
    public NativeAdEventRelay(NativeAd ad) {
    }
}
