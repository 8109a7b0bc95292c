// Stand-in for an ad SDK's device-data crypto internals (obfuscated), which no registry serves; compile-only.
package rsa;

import java.security.SecureRandom;

/** RSA padding. */
public final class RsaUtil {
    public static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] applyPadding(byte[] data, int padding) {
        return data;
    }
}
