/*
 * Turns a byte array into a string of comma-separated signed decimals.
 */
package com.brasavia.utils;

public class ByteArrayUtils {

    /***
     * @param bytes byte数组
     * @return 字符串（每个字节使用 , 隔开）
     */
    public static String bytesToCsv(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            // Each byte gets a trailing comma and prints signed, so {1, 0xFF} gives "1,-1,".
            result.append(b).append(",");
        }

        return result.toString();
    }
}
