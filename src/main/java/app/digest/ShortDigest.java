/*
 * Turns a string into an eight-character lowercase tag taken from the start and end of a 62-symbol
 * encoding of its SHA-256 digest.
 */
package app.digest;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public abstract class ShortDigest {
  static {
    new HashMap<>();
  }

  public static final char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
  public static String hash(String s) {
    // Null or empty input returns this fixed tag without hashing.
    if (TextUtils.isEmpty(s)) return "unkown";
    s = s.replace("-", "");
    s = s.trim();
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      final byte[] digest = md.digest(s.getBytes());

      StringBuilder sb = new StringBuilder();
      int val = 0, bits = 0;

      // Encode the digest in 6-bit groups, folding values above 61 into the 62-character alphabet.
      for (int b : digest) {
        // Only the low 13 bits of val are ever read, so bits pushed out of the int by repeated
        // shifts do not change the output.
        val = (val << 8) | (b & 0xFF);
        bits += 8;

        while (bits >= 6) {
          bits -= 6;
          int index = (val >> bits) & 0x3F;
          if (index >= 62) index = index%62;
          sb.append(alphabet[index]);
        }
      }

      // A 32-byte digest gives 256 bits: 42 full 6-bit groups and 4 bits left over, padded with
      // two zero bits into a 43rd character.
      if (bits > 0) {
        int index = (val << (6 - bits)) & 0x3F;
        if (index >= 62) index = index%62;
        sb.append(alphabet[index]);
      }

      String r = sb.toString();

      // Lowercasing folds upper- and lower-case letters together, so each position of the tag has
      // at most 36 distinct symbols.
      return r.substring(0, 4).toLowerCase() +
             r.substring(r.length() - 4).toLowerCase();

    } catch (NoSuchAlgorithmException e) { return s; }
  }
}
