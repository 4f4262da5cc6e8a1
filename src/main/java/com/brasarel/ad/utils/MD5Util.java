/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lowercase hex digits.
 */
package com.brasarel.ad.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Util {

    public static String getMD5String(String s) {
        try {
            // %032x restores the leading zeros the positive BigInteger drops, so a digest starting
            // 0x0f still gives 32 characters; any failure, null input included, becomes
            // IllegalStateException.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
