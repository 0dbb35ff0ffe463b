package com.fendanex.network.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static final String[] strHex = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String getFileMD5(String string) {
        BigInteger bigInteger;
        try {
            int n;
            byte[] byArray = new byte[1024];
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            File file = new File(string);
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                while (true) {
                    if (-1 != (n = fileInputStream.read(byArray))) {
                        messageDigest.update(byArray, 0, n);
                        continue;
                    }
                    break;
                }
            } finally {
                fileInputStream.close();
            }
            byArray = messageDigest.digest();
            bigInteger = new BigInteger(1, byArray);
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

    public static String getMd5OfBytes(byte[] byArray) {
        StringBuffer stringBuffer = new StringBuffer();
        if (byArray == null) return stringBuffer.toString();
        if (byArray.length == 0) return stringBuffer.toString();
        try {
            int n2 = 0;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byArray = messageDigest.digest(byArray);
            while (n2 < byArray.length) {
                int n3 = byArray[n2];
                if (n3 < 0) {
                    n3 += 256;
                }
                int n4 = n3 / 16;
                int n5 = n3 % 16;
                String[] hex = strHex;
                stringBuffer.append(hex[n4] + hex[n5]);
                ++n2;
            }
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace();
        }
        return stringBuffer.toString();
    }

    public static String getMd5OfString(String string) {
        return Md5Util.getMd5OfBytes(string.getBytes());
    }
}
