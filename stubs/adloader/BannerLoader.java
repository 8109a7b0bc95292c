// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import java.util.function.Function;

/** Loads a GDT banner. */
public class BannerLoader {
    public LoadedAd ad;
    public Function loadCallback;
    public Object source;
}
