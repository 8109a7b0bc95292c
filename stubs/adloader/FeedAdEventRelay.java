// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

/** Passes a feed ad's events on. */
public class FeedAdEventRelay {
    public FeedAdEventRelay(FeedAd ad) {
    }
}
