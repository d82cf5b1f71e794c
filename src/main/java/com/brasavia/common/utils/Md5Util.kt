/*
 * Hashes text or bytes with MD5 and returns the digest as hex, or null when hashing throws;
 * md5String encodes the text and hands it to md5Bytes, which formats the result through toHex.
 */
package com.brasavia.common.utils

import java.math.BigInteger
import java.security.MessageDigest

/**
 * 类描述：md5工具类
 */
object Md5Util {
    private fun toHex(bs: ByteArray): String {
        val sb = StringBuffer(32)
        val s = BigInteger(1, bs).toString(16)
        // BigInteger drops leading zeros, so this pads to two characters per byte; a 16-byte
        // digest that prints as 30 digits gets two zeros.
        for (i in 0 until bs.size * 2 - s.length) {
            sb.append("0")
        }
        sb.append(s)
        return sb.toString()
    }

    /**
     * 将字符串通过md5算法转为MD5字符串
     */
    @JvmStatic
    fun md5String(value: String): String? {
        return md5Bytes(value.toByteArray())
    }

    /**
     * 将byte[]通过md5算法转为MD5字符串
     */
    fun md5Bytes(value: ByteArray): String? {
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(value, 0, value.size)
            return toHex(md.digest())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
