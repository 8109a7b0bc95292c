// Stand-in for an ad SDK's device-data crypto internals (obfuscated), which no registry serves; compile-only.
package rsa;

/** Key numbers (the SDK's own are not known; these only have to match secrets.KeyParams). */
public final class RsaParams {
    public static String base = "2";
    public static String exponent = "65537";
    public static String modulus = "340282366920938463463374607431768211507";
}
