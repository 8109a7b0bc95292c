/*
 * Builds a request token from the current Unix time in seconds, followed by the hex MD5 of the
 * package name joined with that same time.
 */
package com.obvetro.quanwanglingsheng.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求令牌：时间戳 + 包名与时间戳的 MD5
 */
public class TokenUtils {

    public static String createToken() {
        long time = System.currentTimeMillis() / 1000;
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((Constants.PACKAGE_NAME + time).getBytes(StandardCharsets.UTF_8));
            // %032x pads the hex with leading zeros, so the hash part is always 32 characters.
            return time + String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(time);
        }
    }
}
