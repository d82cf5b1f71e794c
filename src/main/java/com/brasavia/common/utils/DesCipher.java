/*
 * Encrypts strings with DES and writes the ciphertext as lowercase hex, and decrypts such hex back
 * to text. The constructor derives one key from a fixed string and prepares two ciphers, one for
 * each direction, which every later call reuses. Bytes and text are converted with the platform
 * default charset in both directions. decryptHex and encryptToHex throw on failure, while the Safe
 * variants print the stack trace and return an empty string.
 */
package com.brasavia.common.utils;

import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utils — 通用工具类。
 */
public class DesCipher {
    private Cipher encryptCipher = null;

    private Cipher decryptCipher = null;

    public DesCipher() {
        try {
            Key key = getKey("KEY_PLACEHOLDER".getBytes());
            encryptCipher = Cipher.getInstance("DES");
            // Mode 1 is Cipher.ENCRYPT_MODE; the decrypt cipher below uses 2, Cipher.DECRYPT_MODE.
            encryptCipher.init(1, key);

            decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(2, key);
        } catch (Exception ex) {
            // Rethrows checked exceptions such as NoSuchAlgorithmException as they are, without
            // wrapping, out of the constructor.
            throw sneakyThrow(ex);
        }

    }


    private static String loadDataFromByteArray(byte[] buf) {
        StringBuilder strBuf = new StringBuilder(buf.length * 2);
        for (byte aBuf : buf) {
            int i = aBuf;
            // Moves a negative byte into 0..255, e.g. -1 becomes 255, which is written as "ff".
            while (i < 0) {
                i += 256;
            }
            // Pads values below 16 to two digits, e.g. 10 becomes "0a", so every byte takes
            // exactly two characters.
            if (i < 16) {
                strBuf.append("0");
            }
            strBuf.append(Integer.toString(i, 16));
        }
        return strBuf.toString();
    }

    private byte[] decryipt(byte[] buf) throws BadPaddingException, IllegalBlockSizeException {
        return decryptCipher.doFinal(buf);
    }

    private byte[] encrypt(byte[] buf) {
        try {
            return encryptCipher.doFinal(buf);
        } catch (Exception ex) {
            throw sneakyThrow(ex);
        }
    }

    private Key getKey(byte[] arrBTmp) {
        byte[] arrB = new byte[8];
        // Copies at most 8 bytes, the DES key length: a longer source is cut off and a shorter one
        // leaves the remaining bytes zero.
        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            arrB[i] = arrBTmp[i];
        }
        return new SecretKeySpec(arrB, "DES");
    }

    private static byte[] loadByteArrayFromData(String src) {
        byte[] b = src.getBytes();
        int size = b.length;
        // Expects an even number of hex digits: "0aff" gives {10, -1}; with an odd length the
        // final two-character read runs past the end and throws.
        byte[] b2 = new byte[size / 2];

        for (int n = 0; n < size; n += 2) {
            String item = new String(b, n, 2);
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }

    public String decryptHex(String hex) throws BadPaddingException, IllegalBlockSizeException {
        return new String(decryipt(loadByteArrayFromData(hex)));
    }

    /**
     * Catches every failure, including bad hex digits and bad padding, and returns an empty
     * string.
     */
    public String decryptHexSafe(String hex) {
        try {
            return new String(decryipt(loadByteArrayFromData(hex)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String encryptToHex(String src) {
        return loadDataFromByteArray(encrypt(src.getBytes()));
    }

    public String encryptToHexSafe(String src) {
        try {
            return loadDataFromByteArray(encrypt(src.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 原样抛出受检异常，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
