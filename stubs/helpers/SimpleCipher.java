// Stand-in for an ad SDK's device-data crypto internals (obfuscated), which no registry serves; compile-only.
package helpers;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/** A block cipher. */
public class SimpleCipher {
    public void init(byte[] key, int mode, byte[] iv) throws InvalidKeyException, InvalidAlgorithmParameterException {
    }

    public byte[] doFinal(byte[] data) throws IllegalBlockSizeException, BadPaddingException {
        return data;
    }
}
