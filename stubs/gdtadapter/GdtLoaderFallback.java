// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package gdtadapter;

/** Loads the GDT adapter the built-in way. */
public interface GdtLoaderFallback {
    void useOriginLoader();
}
