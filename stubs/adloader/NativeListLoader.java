// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import java.util.function.Function;

/** Loads a list of GDT native ads. */
public class NativeListLoader {
    public Function loadCallback;
}
