// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import java.util.function.Function;

/** A loaded GDT banner or interstitial, as the adapter reports it. */
public class LoadedAd {
    public Function eventCallback;

    public LoadedAd(Object source, int type) {
    }

    public void notifyClicked() {
    }

    public void notifyExposed() {
    }

    public void notifyStateChange() {
    }

    public void notifyClosed() {
    }
}
