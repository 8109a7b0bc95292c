// Stand-in for an ad SDK's device-data crypto internals (obfuscated), which no registry serves; compile-only.
package secrets;

/** Key numbers; they match rsa.RsaParams. */
public final class KeyParams {
    public static String base = "2";
    public static String exponent = "65537";
    public static String modulus = "340282366920938463463374607431768211507";
}
