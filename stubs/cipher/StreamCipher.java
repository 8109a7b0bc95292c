// Stand-in for an ad SDK's device-data crypto internals (obfuscated), which no registry serves; compile-only.
package cipher;

import java.nio.ByteBuffer;

/** A 12-byte-nonce stream cipher. */
public class StreamCipher {
    public static void process(byte[] nonce, byte[] key, ByteBuffer output, ByteBuffer input) {
    }
}
