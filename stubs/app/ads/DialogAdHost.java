// Stand-in for GroMore's GDT-adapter internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package app.ads;

import java.util.function.Function;

/** GDT's download-dialog host. */
public class DialogAdHost {
    public Config config;

    public static class Config {
        public Function getInitCallback() {
            return null;
        }
    }
}
