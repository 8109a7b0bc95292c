// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import com.qq.e.comm.util.AdError;

/** A GDT error, as the adapter reports it. */
public class AdErrorWrapper {
    public AdErrorWrapper(AdError error) {
    }
}
