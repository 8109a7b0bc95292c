// Stand-in for the Baidu OAuth SDK internals (obfuscated), which no registry serves; compile-only, nothing here runs.
package app.checks;

/** Fails on purpose (R8 left only the throw). */
public final class Failures {
    public static void fail(Object target) {
        throw new IllegalStateException(String.valueOf(target));
    }
}
