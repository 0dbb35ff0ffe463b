/*
 * Checks how OssManager downloads objects, using a local server that is set up before each test.
 * Callbacks and transfer listeners add what they receive to one shared event list. Each step waits
 * on that list before it asserts, so the steps run one after another and the list indexes follow
 * call order. The first test reads a stored object, a missing key and a reply cut short by a raw
 * socket. The second uploads a document for a signed-in user and downloads it again.
 */
package com.fendanex.network.oss;

import static com.brarefen.wordone.LocalRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest;
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult;
import com.brarefen.wordone.LocalRun;
import com.brarefen.wordone.util.SystemConfig;
import com.fendanex.network.api.client.WpsDaoRegistry;
import com.fendanex.network.data.entity.WpsFileModel;
import com.hainan.ydbg.server.LocalServer;
import com.lorvadex.module_user.entity.UserInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class OssManagerTest {
    private LocalServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks add to this list from other threads while waitFor polls it on the test thread, and
     * a copy-on-write list lets both use it without locking.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LocalRun.server();
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void getObjectSavesTheObjectToAFileAndAMissingOrCutShortObjectFails() throws Exception {
        server.oss.put("viterbi-wps", "notes/a.txt", "hello oss".getBytes(StandardCharsets.UTF_8));
        File file = new File(app.getCacheDir(), "a.txt");
        OssCallback callback = new OssCallback() {
            @Override
            public void onSuccess(String filePath) {
                events.add(filePath);
            }

            @Override
            public void onFailure(Exception exception) {
                events.add(exception);
            }
        };
        // The object was put into "viterbi-wps", so this read through the default bucket expects
        // that bucket to be the default one.
        OssManager.getInstance().getFromDefaultBucket(file.getPath(), "notes/a.txt", callback);
        waitFor(() -> events.size() == 1);
        assertEquals(file.getPath(), events.get(0));
        assertEquals("hello oss", read(file));

        OssManager.getInstance().getObject("viterbi-wps", "notes/missing.txt", file.getPath() + "2", callback);
        waitFor(() -> events.size() == 2);
        // A missing key reaches onFailure as a ServiceException with the error code NoSuchKey.
        assertEquals("NoSuchKey", ((ServiceException) events.get(1)).getErrorCode());

        // the connection drops after 5 of the 100 bytes the response declares
        ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The thread serves a single connection. It reads request lines up to the blank line that
        // ends the headers, so the client has sent its whole request before the short reply goes
        // out. Try-with-resources then closes both sockets.
        new Thread(() -> {
            try (cut; Socket socket = cut.accept()) {
                BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                while (!request.readLine().isEmpty()) {
                }
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\nConnection: close\r\n\r\nhello".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // the test ends
            }
        }).start();
        // The endpoint is pointed at the one-shot socket before init is called again, so the next
        // read goes to that address.
        SystemConfig.ossEndpoint = "http://127.0.0.1:" + cut.getLocalPort();
        OssManager.getInstance().init(app);
        OssManager.getInstance().getFromDefaultBucket(file.getPath() + "3", "notes/a.txt", callback);
        waitFor(() -> events.size() == 3);
        // The server answered 200, so a body that ends early comes back as an IOException rather
        // than a ServiceException.
        assertTrue(events.get(2) instanceof IOException);
    }

    @Test
    public void downloadWpsFileGetsTheUsersDocumentWithProgress() throws Exception {
        UserInfoEntity user = LocalRun.signIn("13800004444");
        // The array holds 307200 bytes, each set to its index cast to a byte, so the values run 0
        // to 255 and then repeat; a shifted or dropped chunk would change the array.
        byte[] content = new byte[300 * 1024];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        // blockingFirst waits for the upload's first result, and its file id is what the download
        // asks for.
        WpsFileModel uploaded = WpsDaoRegistry.getInstance().getWpsNetService()
                .upload(user.getToken(), "报告.docx", RequestBody.create(MediaType.parse("application/octet-stream"), content))
                .blockingFirst().getData();
        TransferListener listener = new TransferListener() {
            @Override
            public void onProgress(int progress) {
                events.add(progress);
            }

            @Override
            public void onFailure() {
                events.add("failed");
            }

            @Override
            public void onSuccess(ResumableDownloadRequest request, ResumableDownloadResult result) {
                events.add("done");
            }
        };
        File file = new File(app.getCacheDir(), "报告.docx");
        String userId = String.valueOf(user.getUserInfo().getId());
        OssManager.getInstance().downloadWpsFile(file.getPath(), String.valueOf(uploaded.getFileId()), "w", ".docx", userId, listener);
        waitFor(() -> events.contains("done") || events.contains("failed"));
        assertEquals("done", events.get(events.size() - 1));
        // Progress values arrive before "done", and the last of them must be 100.
        assertEquals(100, events.get(events.size() - 2));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));

        events.clear();
        // No file was uploaded under this id, so the download must end in onFailure.
        OssManager.getInstance().downloadWpsFile(file.getPath() + "2", "999999", "w", ".docx", userId, listener);
        waitFor(() -> events.contains("failed"));
    }
}
