// Stand-in for an ad SDK's device-data crypto internals (obfuscated), which no registry serves; compile-only.
package rsa;

/** Block RSA state. */
public class RsaCipher {
    public int mode;
    public int bufferOffset;
    public byte[] buffer = new byte[0];
    public int padding;
    public Engine engine;

    public static class Engine {
        public byte[] processBuffer(byte[] buffer, int length) {
            return new byte[0];
        }

        public byte[] processBlock(byte[] block) {
            return new byte[0];
        }
    }
}
