package com.fendanex.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void typeLetterComesFromTheExtension() throws Exception {
        assertEquals("w", FileUtil.getServerArgumentFileType("report.final.docx"));
        assertEquals("s", FileUtil.getServerArgumentFileType("sheet.et"));
        assertEquals("p", FileUtil.getServerArgumentFileType("deck.pps"));
        assertEquals("f", FileUtil.getServerArgumentFileType("paper.pdf"));
    }

    @Test
    public void emptyNameUnknownTypeAndNoExtensionAreRefused() {
        assertThrows(NullPointerException.class, () -> FileUtil.getServerArgumentFileType(""));
        assertThrows(IllegalArgumentException.class, () -> FileUtil.getServerArgumentFileType("photo.png"));
        assertThrows(IllegalArgumentException.class, () -> FileUtil.getServerArgumentFileType("README"));
    }

    @Test
    public void extensionNames() {
        assertEquals(".docx", FileUtil.getFileExtName("w"));
        assertEquals(".xlsx", FileUtil.getFileExtName("s"));
        assertEquals(".pptx", FileUtil.getFileExtName("p"));
        assertEquals("", FileUtil.getFileExtName("f"));
        assertNull(FileUtil.getFileExtName(null));
        assertEquals(".gz", FileUtil.getExtName("a.tar.gz"));
        assertNull(FileUtil.getExtName("a"));
    }

    @Test
    public void newFileInATakenPlaceGetsATimePrefix() throws Exception {
        File dir = Files.createTempDirectory("fu").toFile();
        File first = FileUtil.creteFilePath(dir.getPath(), "a.docx", "w");
        assertEquals("a.docx", first.getName());
        first.createNewFile();
        File second = FileUtil.creteFilePath(dir.getPath(), "a.docx", "w");
        assertEquals(dir, second.getParentFile());
        assertEquals(true, second.getName().matches("\\d+a\\.docx"));
    }
}
