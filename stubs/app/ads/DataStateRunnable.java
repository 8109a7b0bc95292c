// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package app.ads;

/** GroMore's native ad state. */
public class DataStateRunnable {
    public void notifyOnClickAd() {
    }

    public void notifyOnShowAd() {
    }
}
