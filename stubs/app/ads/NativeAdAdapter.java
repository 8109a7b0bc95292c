// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package app.ads;

/** GroMore's native adapter. */
public class NativeAdAdapter {
    public void notifyOnClickAd() {
    }

    public void notifyOnShowAd() {
    }
}
