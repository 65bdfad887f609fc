package cn.daldavel.core.utils;

import android.util.Base64;

public class Base64Util {

    /**
     * BASE64 解码
     * @param base64 Base64 字符串
     */
    public static byte[] decode(String base64) {
        // DEFAULT uses the standard alphabet; malformed input throws IllegalArgumentException.
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
