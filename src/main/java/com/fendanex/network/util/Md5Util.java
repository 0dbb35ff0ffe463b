/*
 * Computes MD5 digests as lowercase hex, either by streaming a file or from a byte array or
 * string. Failures are printed and reported through the return value: null from the file method,
 * an empty string from the byte method.
 */
package com.fendanex.network.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * Hex digit for each nibble value 0 to 15, used by getMd5OfBytes.
     */
    private static final String[] strHex = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String getFileMD5(String filePath) {
        BigInteger bigInteger;
        try {
            int read;
            byte[] buffer = new byte[1024];
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            File file = new File(filePath);
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                while (true) {
                    if (-1 != (read = fileInputStream.read(buffer))) {
                        messageDigest.update(buffer, 0, read);
                        continue;
                    }
                    break;
                }
            } finally {
                fileInputStream.close();
            }
            // Signum 1 keeps the digest positive, and %032x pads to 32 characters with leading
            // zeros, which a digest starting with a zero byte needs.
            bigInteger = new BigInteger(1, messageDigest.digest());
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
            bigInteger = null;
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            bigInteger = null;
        }
        return bigInteger == null ? null : String.format("%032x", bigInteger);
    }

    public static String getMd5OfBytes(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        // Null or empty input returns an empty string, not the digest of zero bytes.
        if (bytes == null) return stringBuffer.toString();
        if (bytes.length == 0) return stringBuffer.toString();
        try {
            int i = 0;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            bytes = messageDigest.digest(bytes);
            while (i < bytes.length) {
                int value = bytes[i];
                // Bytes are signed, so -1 becomes 255, splits into high 15 and low 15 and prints
                // ff; 10 prints 0a, so each byte gives two characters.
                if (value < 0) {
                    value += 256;
                }
                int high = value / 16;
                int low = value % 16;
                stringBuffer.append(strHex[high] + strHex[low]);
                ++i;
            }
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
        }
        return stringBuffer.toString();
    }

    public static String getMd5OfString(String text) {
        // Encodes with the platform default charset, so non-ASCII results depend on it; empty text
        // returns an empty string.
        return Md5Util.getMd5OfBytes(text.getBytes());
    }
}
