// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import java.util.function.Function;

import com.qq.e.comm.util.AdError;

/** Loads GDT feed ads. */
public class NativeFeedLoader {
    public Function loadCallback;

    public static void notifyLoadFailed(NativeFeedLoader loader, AdError error) {
    }
}
