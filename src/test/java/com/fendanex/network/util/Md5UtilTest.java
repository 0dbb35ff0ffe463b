/*
 * Compares Md5Util's string, byte and file digests with the known lowercase hex MD5 values, and
 * checks that empty input gives an empty string.
 */
package com.fendanex.network.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class Md5UtilTest {

    @Test
    public void knownDigests() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getMd5OfString("abc"));
        // Empty input gives an empty string, not the MD5 of zero bytes.
        assertEquals("", Md5Util.getMd5OfBytes(new byte[0]));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getFileMD5(file.getPath()));
        // The same file is rewritten, so the file digest must follow the new content.
        Files.write(file.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5Util.getFileMD5(file.getPath()));
    }
}
