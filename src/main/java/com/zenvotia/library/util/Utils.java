/*
 * Computes an MD5 digest of a string encoded with the named charset and returns it as 32 hex
 * characters.
 */
package com.zenvotia.library.util;

import java.security.MessageDigest;

public class Utils {
    //MD5 摘要，key 为字符编码，返回小写十六进制字符串
    public static String MD5(String sourceStr, String key) throws Exception {
        String result = "";
        byte[] source;

        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(sourceStr.getBytes(key));
        source = md.digest();
        StringBuffer buf = new StringBuffer(32);

        for (int i = 0; i < source.length; i++) {
            // Masking turns the signed byte into the range 0-255, e.g. -1 becomes 255, which
            // prints as "ff".
            int a = source[i] & 0xff;
            // Values 0-15 give a single hex digit, so a leading zero keeps each byte two
            // characters wide, e.g. 0x0a becomes "0a".
            if (a <= 15) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(a));
        }
        result = buf.toString();
        result = result.toLowerCase();// 将字符全都素转换为小写
        return result;
    }
}
