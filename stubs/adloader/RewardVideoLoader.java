// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import java.util.function.Function;

/** Loads a GDT reward ad. */
public class RewardVideoLoader {
    public RewardVideoAd ad;
    public Function loadCallback;

    public void prepareAd() {
    }
}
