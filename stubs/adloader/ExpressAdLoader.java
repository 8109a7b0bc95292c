// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package adloader;

import java.util.function.Function;

/** Loads GDT express ads. */
public class ExpressAdLoader {
    public Function loadCallback;
}
