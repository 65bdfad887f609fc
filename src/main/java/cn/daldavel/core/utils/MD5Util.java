/*
 * Hashes a string's UTF-8 bytes with MD5 and returns lowercase hex, or returns the input unchanged
 * if hashing fails.
 */
package cn.daldavel.core.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String md5(String string) {
        String md5Str = string;
        byte[] hash;
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(string.getBytes("utf-8"));
            hash = instance.digest();
            StringBuilder hex = new StringBuilder(16);
            hex.append("");
            for (byte b : hash) {
                // Pads bytes below 0x10 so that each byte gives two digits, e.g. 0x0a becomes 0a
                // rather than a, which keeps the result at 32 characters.
                if ((b & 0xFF) < 0x10) hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            md5Str = hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            LogUtil.logException(e);
        }
        return md5Str;
    }
}
