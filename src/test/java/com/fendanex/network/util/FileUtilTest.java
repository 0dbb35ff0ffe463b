/*
 * Checks FileUtil's mapping between file extensions and type letters, how it names a new file when
 * the name is already taken, and how it turns document URIs into file paths. The path test first
 * registers the two document providers with Robolectric's package manager, then resolves a raw
 * download id, a MediaStore-backed download id and a media document id.
 */
package com.fendanex.network.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void typeLetterComesFromTheExtension() throws Exception {
        // Only the last extension counts: "report.final.docx" gives "w", as "a.docx" would.
        assertEquals("w", FileUtil.getServerArgumentFileType("report.final.docx"));
        assertEquals("s", FileUtil.getServerArgumentFileType("sheet.et"));
        assertEquals("p", FileUtil.getServerArgumentFileType("deck.pps"));
        assertEquals("f", FileUtil.getServerArgumentFileType("paper.pdf"));
    }

    @Test
    public void emptyNameUnknownTypeAndNoExtensionAreRefused() {
        // An empty name throws NullPointerException. An extension with no letter, or a name with
        // no dot, throws IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> FileUtil.getServerArgumentFileType(""));
        assertThrows(IllegalArgumentException.class, () -> FileUtil.getServerArgumentFileType("photo.png"));
        assertThrows(IllegalArgumentException.class, () -> FileUtil.getServerArgumentFileType("README"));
    }

    @Test
    public void extensionNames() {
        assertEquals(".docx", FileUtil.getFileExtName("w"));
        assertEquals(".xlsx", FileUtil.getFileExtName("s"));
        assertEquals(".pptx", FileUtil.getFileExtName("p"));
        // "f" maps to an empty extension, while null gives null.
        assertEquals("", FileUtil.getFileExtName("f"));
        assertNull(FileUtil.getFileExtName(null));
        // getExtName keeps the dot and takes only the part after the last dot; a name with no dot
        // gives null.
        assertEquals(".gz", FileUtil.getExtName("a.tar.gz"));
        assertNull(FileUtil.getExtName("a"));
    }

    @Test
    public void newFileInATakenPlaceGetsATimePrefix() throws Exception {
        File dir = Files.createTempDirectory("fu").toFile();
        File first = FileUtil.creteFilePath(dir.getPath(), "a.docx", "w");
        assertEquals("a.docx", first.getName());
        // Creating the file takes the name, so the next call must choose another one.
        first.createNewFile();
        File second = FileUtil.creteFilePath(dir.getPath(), "a.docx", "w");
        assertEquals(dir, second.getParentFile());
        // The second file stays in the same folder and gets a run of digits in front of the
        // original name.
        assertEquals(true, second.getName().matches("\\d+a\\.docx"));
    }

    @Test
    public void pathsOfDownloadsAndMediaDocumentsPickedOnNewerSystems() {
        Application app = RuntimeEnvironment.getApplication();
        String downloads = "com.android.providers.downloads.documents", media = "com.android.providers.media.documents";
        // Each authority is registered as a provider with the DocumentsContract.PROVIDER_INTERFACE
        // intent filter, so the platform treats URIs built on it as document URIs.
        for (String authority : new String[]{downloads, media}) {
            ProviderInfo provider = new ProviderInfo();
            provider.authority = provider.name = authority;
            provider.packageName = app.getPackageName();
            shadowOf(app.getPackageManager()).addOrUpdateProvider(provider);
            shadowOf(app.getPackageManager()).addIntentFilterForProvider(new ComponentName(app, authority), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        }
        // A "raw:" id already holds the path, and it comes back unchanged.
        assertEquals("/storage/emulated/0/Download/a.docx",
                FileUtil.getPath(app, DocumentsContract.buildDocumentUri(downloads, "raw:/storage/emulated/0/Download/a.docx")));
        ContentValues file = new ContentValues();
        file.put(MediaStore.MediaColumns.DISPLAY_NAME, "b.pdf");
        file.put(MediaStore.MediaColumns.RELATIVE_PATH, "Documents");
        // The row goes into MediaStore, and its id is the last segment of the returned URI.
        String id = app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), file).getLastPathSegment();
        String path = FileUtil.getPath(app, DocumentsContract.buildDocumentUri(downloads, "msf:" + id));
        // The pattern allows extra characters between "b" and ".pdf", because the stored name may
        // not match the display name exactly.
        assertTrue(path, path.matches(".*/Documents/b.*\\.pdf"));
        // The media provider's "document:" id must resolve to the same row, and so to the same
        // path as the "msf:" id.
        assertEquals(path, FileUtil.getPath(app, DocumentsContract.buildDocumentUri(media, "document:" + id)));
    }
}
