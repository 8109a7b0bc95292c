// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import java.util.function.Function;

/** A loaded GDT reward ad, as the adapter reports it. */
public class RewardVideoAd {
    public Function eventCallback;

    public void notifyShown() {
    }

    public void notifyVideoComplete() {
    }

    public void notifyClicked() {
    }

    public void notifyClosed() {
    }
}
